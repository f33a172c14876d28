package net.posprinter.posprinterface;

/**
 * Stand-in for the XPrinter SDK (net.posprinter), which no registry serves: result callback of a
 * printer port operation.
 */
public interface UiExecute {

    void onsucess();

    void onfailed();
}

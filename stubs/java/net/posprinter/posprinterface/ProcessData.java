package net.posprinter.posprinterface;

import java.util.List;

/**
 * Stand-in for the XPrinter SDK (net.posprinter), which no registry serves: builds the byte
 * chunks of one print job.
 */
public interface ProcessData {

    List<byte[]> processDataBeforeSend();
}

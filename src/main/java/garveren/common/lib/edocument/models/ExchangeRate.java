/*
 * Maps one exchange rate to XML: source and target currency, the rate and an optional date, in
 * that order. The currencies and the rate are required, so reading fails when any of them is
 * absent. The rate is the value of one source unit in target units, so 100 source units at a rate
 * of 32.5 come to 3250 target units.
 */
package garveren.common.lib.edocument.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

/**
 * Task   : Kaynak para biriminden hedef para birimine döviz kuru
 */
@Order(elements = {"kaynakParaBirimi", "hedefParaBirimi", "hesaplamaOrani", "tarih"})
public class ExchangeRate {
    @Element(name = "kaynakParaBirimi")
    private String sourceCurrency;
    @Element(name = "hedefParaBirimi")
    private String targetCurrency;
    // A primitive double, so it cannot be null. The required flag makes a missing hesaplamaOrani
    // fail on read rather than default to 0.
    @Element(name = "hesaplamaOrani")                   // Kaynak birimin hedef birim cinsinden değeri
    private double calculationRate;
    // Kept as text, so no date format is checked here.
    @Element(name = "tarih", required = false)          // Kurun tarihi
    private String date;

    public String getSourceCurrency() {
        return sourceCurrency;
    }

    public String getTargetCurrency() {
        return targetCurrency;
    }

    public double getCalculationRate() {
        return calculationRate;
    }

    public String getDate() {
        return date;
    }

    public void setSourceCurrency(String sourceCurrency) {
        this.sourceCurrency = sourceCurrency;
    }

    public void setTargetCurrency(String targetCurrency) {
        this.targetCurrency = targetCurrency;
    }

    public void setCalculationRate(double calculationRate) {
        this.calculationRate = calculationRate;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

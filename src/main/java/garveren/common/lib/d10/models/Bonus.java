/*
 * Carries one bonus entry: a type code, used and useable amounts as doubles, and a description.
 * All values are fixed at construction, and bonusType is a plain int that is not checked against
 * BonusType here.
 */
package garveren.common.lib.d10.models;

public class Bonus {
    private int bonusType;
    private double bonusUsed;
    private double bonusUseable;
    private String bonusDescription;

    public Bonus(int bonusType, double bonusUsed, double bonusUseable, String bonusDescription) {
        this.bonusType = bonusType;
        this.bonusUsed = bonusUsed;
        this.bonusUseable = bonusUseable;
        this.bonusDescription = bonusDescription;
    }

    public int getBonusType() {
        return bonusType;
    }

    public double getBonusUsed() {
        return bonusUsed;
    }

    public String getBonusDescription() {
        return bonusDescription;
    }

    public double getBonusUseable() {
        return bonusUseable;
    }
}

/*
 * Contract for callbacks on elapsed-time thresholds, repeated periods past the maximum, and
 * per-second ticks.
 */
package com.bratemex.tcaree.components.timewarning;

public interface WarningTimeListener {
  public void onMinimumTimeIsUp(long elapsedTime);
  public void onOptimumTimeIsUp(long elapsedTime);
  public void onMaximumTimeIsUp(long elapsedTime);
  public void onTimeIsUpPeriod(long elapsedTime);
  public void onTick(long elapsedTime);
}

/*
 * Draws elapsed time as a bar split into minimum, optimum and maximum bands, and tells a
 * WarningTimeListener when each threshold is reached. Callers set the thresholds, the repeat
 * period, the start date and the listener, and then call start(). start() schedules a one-second
 * Timer whose task posts to a Handler, which updates the shown seconds, the warning status and the
 * listener. setSizes() recomputes band widths whenever a threshold or the measured width changes,
 * and stop() cancels the timer and resets the display to zero.
 */
package com.bratemex.tcaree.components.timewarning;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.bratemex.tcaree.DB.Collection;
import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.R;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class WarningTimeView extends View {

  private Context _context;
  Paint paintMin = new Paint();
  Paint paintOpt = new Paint();
  Paint paintMax = new Paint();
  Paint paintTime = new Paint();
  private int _min = 0;
  private int _opt = 0;
  private int _max = 0;
  private int _timeIsUp = 0;
  /**
   * Elapsed seconds drawn by onDraw; it is set on each tick and reset to zero by stop().
   */
  private int _current;
  private int parentWidth = 0;
  private int parentHeight = 0;
  private int minWidth = 0;
  private int optWidth = 0;
  private int maxWidth = 0;
  private int startTimeHeight = 2;
  private Date _start;
  private Timer visitTimeDurationTimer;
  private Handler handler;
  private WarningTimeListener timeListener = null;
  private Global.WarningStatus _warninStatus = Global.WarningStatus.None;

  public WarningTimeView(Context context) {
    super(context);
    _context = context;
    init();
  }

  public WarningTimeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    _context = context;
    init();
  }

  private void init() {
    setWillNotDraw(false);
    paintMin.setColor(getResources().getColor(R.color.yellowPrimary));
    paintOpt.setColor(getResources().getColor(R.color.amberPrimary));
    paintMax.setColor(getResources().getColor(R.color.orangePrimary));
    paintMin.setStyle(Paint.Style.FILL);
    paintOpt.setStyle(Paint.Style.FILL);
    paintMax.setStyle(Paint.Style.FILL);
    paintTime.setColor(Color.BLACK);
    paintTime.setTextSize(20);
    Typeface typeface = Typeface.createFromAsset(_context.getAssets(), "fonts/DIGITALDISMAY.OTF");
    paintTime.setTypeface(typeface);
  }

  private void setSizes() {
    // Widths keep their old values until all three thresholds are positive, so the setters can be
    // called in any order. Example: width 300 with thresholds 60/120/180 gives 100/100/100.
    // Integer division can leave the sum short of the width; onDraw covers that by drawing the
    // last band to parentWidth.
    if (_min > 0 && _opt > 0 && _max > 0) {
      minWidth = (parentWidth * _min) / _max;
      optWidth = (parentWidth * (_opt - _min)) / _max;
      maxWidth = (parentWidth * (_max - _opt)) / _max;
    }
  }

  public Global.WarningStatus getStatus() {
    return _warninStatus;
  }

  public void setMinimum(int minimum) {
    _min = minimum;
    setSizes();
  }

  public void setOptimum(int optimum) {
    _opt = optimum;
    setSizes();
  }

  public void setMaximum(int maximum) {
    _max = maximum;
    setSizes();
  }

  public void setTime(int current) {
    _current = current;
    invalidate();
  }

  public void setTimeIsUpPeriod(int period) {
    _timeIsUp = period;
  }

  public void setStartTime(Date start) {
    _start = start;
  }

  public void setWarningTimeListener(WarningTimeListener listener) {
    timeListener = listener;
  }

  public void start() {
    visitTimeDurationTimer = new Timer();
    // A no-arg Handler binds to the calling thread's Looper, so start() must run on a thread that
    // has one, normally the UI thread. Ticks are posted there, so invalidate() and the listener
    // calls run on that thread.
    handler = new Handler();
    // The negated result of Global.daysDiffFromNowBySecond(_start) is treated as seconds since
    // _start. The initial status matches min and opt only on the exact second.
    int time = (int) (Global.daysDiffFromNowBySecond(_start) * -1);
    if (time == _min) {
      _warninStatus = Global.WarningStatus.MinimumTimeIsUp;
    } else if (time == _opt) {
      _warninStatus = Global.WarningStatus.OptimumTimeIsUp;
    } else if (time >= _max) {
      _warninStatus = Global.WarningStatus.MaximumTimeIsUp;
    } else {
      _warninStatus = Global.WarningStatus.Start;
    }
    TimerTask visitDurationTimerTask = new TimerTask() {
      @Override
      public void run() {
        handler.post(new Runnable() {
          public void run() {
            try {
              long time = Global.daysDiffFromNowBySecond(_start) * -1;
              int sec = (int) time;
              setTime(sec);
              // Without a listener and three positive thresholds no callback fires, not even
              // onTick, but the display still updates.
              if (timeListener != null && _min > 0 && _opt > 0 && _max > 0) {
                timeListener.onTick(time);
                if (sec == _min) {
                  _warninStatus = Global.WarningStatus.MinimumTimeIsUp;
                  timeListener.onMinimumTimeIsUp(time);
                } else if (sec == _opt) {
                  _warninStatus = Global.WarningStatus.OptimumTimeIsUp;
                  timeListener.onOptimumTimeIsUp(time);
                } else if (sec == _max) {
                  _warninStatus = Global.WarningStatus.MaximumTimeIsUp;
                  timeListener.onMaximumTimeIsUp(time);
                } else if (sec > _max && (time - _max) % _timeIsUp == 0) {
                  _warninStatus = Global.WarningStatus.MaximumTimeIsUp;
                  timeListener.onTimeIsUpPeriod(time);
                }
              }
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        });
      }
    };
    // The first tick comes after one second, then one every second.
    visitTimeDurationTimer.schedule(visitDurationTimerTask, 1000, 1000);
  }

  public void stop() {
    _current = 0;
    // stop() must follow start(), which creates the timer cancelled here.
    visitTimeDurationTimer.cancel();
    visitTimeDurationTimer = null;
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Only the time text is drawn until setSizes() has produced three positive widths.
    if (minWidth > 0 && optWidth > 0 && maxWidth > 0) {
      // minimum - optimum - maximum
      canvas.drawRect(0, 0, minWidth, startTimeHeight, paintMin);
      canvas.drawRect(minWidth, 0, minWidth + optWidth, startTimeHeight, paintOpt);
      canvas.drawRect(minWidth + optWidth, 0, parentWidth, startTimeHeight, paintMax);
      // The full-height bar grows with _current; with minWidth 100, _min 60 and 30 seconds it
      // reaches x = 50.
      if (_current <= _min) {
        canvas.drawRect(0, 0, minWidth * _current / _min, parentHeight, paintMin);
      } else if (_current < _opt) {
        canvas.drawRect(0, 0, minWidth, parentHeight, paintMin);
        canvas.drawRect(minWidth, 0, (minWidth + optWidth) * _current / _opt, parentHeight,
                paintOpt);
      } else {
        canvas.drawRect(0, 0, minWidth, parentHeight, paintMin);
        canvas.drawRect(minWidth, 0, minWidth + optWidth, parentHeight, paintOpt);
        canvas.drawRect(minWidth + optWidth, 0, (parentWidth * _current / _max), parentHeight,
                paintMax);
      }
    }
    canvas.drawText(Collection.FormatTime_HMS(_current), 20, 15, paintTime);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Spec sizes are taken whatever the measure mode, and band widths are recomputed before the
    // default measurement.
    parentWidth = MeasureSpec.getSize(widthMeasureSpec);
    parentHeight = MeasureSpec.getSize(heightMeasureSpec);
    setSizes();
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}

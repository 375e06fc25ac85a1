/*
 * Turns game events from the bus into analytics reports for one level set, whose name prefixes
 * each Analytics event name. Only three event kinds produce output. A dead end is logged as a loss
 * through Analytics and CustomAnalytics, at most once a minute. A win goes to the SDK helpers and
 * then to both analytics paths. A game start logs its start count.
 */
package com.renmenex.popper.popper;

import android.util.Log;

import com.zalririx.bubbles.main.GameActivity;
import com.renmenex.popper.CustomAnalytics;
import com.renmenex.popper.events.PopperEventType;
import com.renmenex.popper.events.ReachDeadEndEvent;
import com.renmenex.popper.events.SwapEvent;
import com.renmenex.popper.services.Analytics;
import com.renmenex.util.events.CountedEvent;
import com.renmenex.util.events.EventListener;
import com.renmenex.util.events.GameEventType;
import com.renmenex.util.events.PooledEvent;
import com.renmenex.util.events.StartGameEvent;
import com.t.wew.noo.Utils.SdkUtils;
import com.t.wew.noo.SdkManager;

public final class AnalyticsEventListener implements EventListener {
    /**
     * Wall-clock millis of the last logged loss; because it starts at 0, the first dead end is
     * always logged.
     */
    private long lastLoseTime = 0L;
    String levelName;

    public AnalyticsEventListener(String levelName) {
        this.levelName = levelName;
    }

    @Override
    public final void onEvent(Object arg) {
        // Every argument is cast to PooledEvent, so any other object throws ClassCastException
        // here.
        PooledEvent event = (PooledEvent)arg;
        if(event.getValue() instanceof PopperEventType) {
            switch((PopperEventType)event.getValue()) {
                case REACH_DEAD_END:
                    // Long division cuts the elapsed time to whole minutes, so the test passes
                    // only from 60,000 ms on: 59,999 ms gives 59 s and 0 min and is not logged,
                    // while 60,000 ms gives 1 min and is logged. Repeated dead ends within that
                    // minute are therefore not counted as separate losses.
                    if(((System.currentTimeMillis() - lastLoseTime) / 1000 / 60) > 0.6){
                        //lose
                        Analytics.logEvent(this.levelName + " Lost", "" + ((ReachDeadEndEvent)event).level, Integer.toString(((ReachDeadEndEvent)event).moves), Long.valueOf(((ReachDeadEndEvent)event).score));

                        // The same loss also goes to CustomAnalytics as a "lose" level event with
                        // score, moves and undo sprees. The timestamp is set only after both
                        // reports, so a skipped dead end does not restart the one-minute window.
                        CustomAnalytics.LevelEvent levelEvent = new CustomAnalytics.LevelEvent("lose", "1", levelName, ((ReachDeadEndEvent)event).level);
                        levelEvent.addParam("score", CustomAnalytics.LevelEvent.ParamType.CONTINUOUS, ((ReachDeadEndEvent)event).score);
                        levelEvent.addParam("moves", CustomAnalytics.LevelEvent.ParamType.DISCRETE, ((ReachDeadEndEvent)event).moves);
                        levelEvent.addParam("undo_sprees", CustomAnalytics.LevelEvent.ParamType.DISCRETE, ((ReachDeadEndEvent)event).undoSprees);
                        CustomAnalytics.send(levelEvent);
                        //打点,lose时调用这些
                        lastLoseTime = System.currentTimeMillis();
                        Log.e("TSSDK-DEV","打点--lose");
                    }
                    break;
                default:
                    break;
            }
        }

        if(event.getValue() instanceof GameEventType) {
            switch((GameEventType)event.getValue()) {
                case WIN_GAME:
                    //打点
                    Log.e("TSSDK-DEV","打点--win");
                    // On a win the SDK helpers are called first, with the activity's static
                    // context, and the analytics reports follow. The event must be a SwapEvent, or
                    // the casts below throw.
                    SdkManager.getInstance().onLevelWin(GameActivity.ctx);
                    SdkUtils.reportWin(GameActivity.ctx);

                    Analytics.logEvent(this.levelName + " Won", "" + ((SwapEvent)event).level, Integer.toString(((SwapEvent)event).moves), Long.valueOf(((SwapEvent)event).score));
                    Analytics.getTracker().logLevelUp(this.levelName, ((SwapEvent)event).level);

                    SdkUtils.logValue("当前level：",((SwapEvent)event).level);
                    String key  = "Level" + ((SwapEvent)event).level;
                    CustomAnalytics.LevelEvent levelEvent = new CustomAnalytics.LevelEvent("win", "1", levelName, ((SwapEvent)event).level);
                    levelEvent.addParam("score", CustomAnalytics.LevelEvent.ParamType.CONTINUOUS, ((SwapEvent)event).score);
                    levelEvent.addParam("moves", CustomAnalytics.LevelEvent.ParamType.DISCRETE, ((SwapEvent)event).moves);
                    levelEvent.addParam("undo_sprees", CustomAnalytics.LevelEvent.ParamType.DISCRETE, ((SwapEvent)event).undoSprees);
                    CustomAnalytics.send(levelEvent);
                    break;
                case START_GAME:
                    //点击-关卡点击,next点击,restart点击要调用
                    Log.e("TSSDK-DEV","打点-关卡点击，next点击,restart点击");
                    // The start is logged with the event's count as its label, an empty third
                    // field and the value 0.
                    CountedEvent startEvent = (StartGameEvent)event;
                    Analytics.logEvent(this.levelName + " Start", "" + startEvent.count, "", Long.valueOf(0L));
                    break;
                default:
                    break;
            }

        }

    }
}

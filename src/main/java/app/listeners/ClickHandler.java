/*
 * Routes clicks from many views through one OnClickListener: the integer kind picks a branch, and
 * target holds the object that branch casts and acts on. Branches move between the two fragments,
 * leave the intro screen after recording in shared preferences that it was opened, return to the
 * home screen, post a handler message, collapse a toolbar action view, flip a calendar selector,
 * and dispatch navigation menu and navigation bar item clicks. Eleven branches drive a countdown
 * picker whose buttons, timers and running flags live on a ListenerBinder's activity and are
 * shared by all of them. Each timer branch cancels the timer a flag marks as running, hides the
 * timer panel, restyles the buttons so only the chosen one is green, and starts a new
 * CountdownButtonTimer. Kinds 12 to 18 delegate these steps to private helpers; kinds 8 to 11 run
 * them inline.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import app.listeners2.CountdownButtonTimer;
import app.listeners2.ListenerBinder;
import com.BrareLio.RealWhistleSounds.FirstFragment;
import com.BrareLio.RealWhistleSounds.Home.HomeActivity;
import com.BrareLio.RealWhistleSounds.IntroActivity;
import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.SecondFragment;
import com.BrareLio.RealWhistleSounds.ui.CategoryActivity;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import app.listeners.ActivityHost;
import menu.MenuEntry;
import navmenu.NavigationMenuHandler;
import navmenu.NavigationMenuItemAdapter;

/**
 * Pairs a branch selector with the object that branch works on. Both fields are final, so the
 * branch a given instance runs is fixed when it is built. The instance serves as the click
 * listener and is also handed to every CountdownButtonTimer it starts.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 posts a handler message, 2 collapses a toolbar action view, 3
     * and 5 move between the two fragments, 4 leaves the intro, 6 and 7 bring the home screen
     * forward, 8 to 18 start timers, 19 flips a calendar selector, and 20 handles a navigation
     * menu item. Any other value, 1 included, falls to the navigation bar branch.
     */
    public final int kind;
    /**
     * Each branch casts this to its own type: ButtonHolder, Toolbar, FirstFragment, IntroActivity,
     * SecondFragment, CategoryActivity, ListenerBinder, MaterialCalendar, NavigationMenuHandler or
     * NavigationBarMenuView. A target whose type does not match its kind shows up only when the
     * view is clicked, as a ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values without checking them. Nothing ties kind to the runtime type of target
     * until onClick casts it.
     */
    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reached from kind 12. Switches the picker on binder.activity to the two-hour timer. In
     * order, it cancels any other running timer, hides the timer panel, resets the other ten
     * buttons, highlights button2Hours and starts a 7,200,000 ms countdown. That countdown is
     * stored in timer2Hours so a later choice can cancel it.
     */
    private void startTimer2Hours() {
        //TimerButton2Hours

        ListenerBinder binder = (ListenerBinder) target;
        // The chain tests the other ten timer flags in order from shortest to longest and stops at
        // the first that is true. At most one timer is therefore cancelled and its flag cleared
        // per click, which covers every case as long as no more than one flag is true at a time.
        if (binder.activity.timer5MinRunning) {
            binder.activity.timer5Min.cancel();
            binder.activity.timer5MinRunning=false;
        } else if (binder.activity.timer10MinRunning) {
            binder.activity.timer10Min.cancel();
            binder.activity.timer10MinRunning=false;
        } else if (binder.activity.timer30MinRunning) {
            binder.activity.timer30Min.cancel();
            binder.activity.timer30MinRunning=false;
        } else if (binder.activity.timer45MinRunning) {
            binder.activity.timer45Min.cancel();
            binder.activity.timer45MinRunning=false;
        } else if (binder.activity.timer1HourRunning) {
            binder.activity.timer1Hour.cancel();
            binder.activity.timer1HourRunning=false;
        } else if (binder.activity.timer4HoursRunning) {
            binder.activity.timer4Hours.cancel();
            binder.activity.timer4HoursRunning=false;
        } else if (binder.activity.timer6HoursRunning) {
            binder.activity.timer6Hours.cancel();
            binder.activity.timer6HoursRunning=false;
        } else if (binder.activity.timer8HoursRunning) {
            binder.activity.timer8Hours.cancel();
            binder.activity.timer8HoursRunning=false;
        } else if (binder.activity.timer10HoursRunning) {
            binder.activity.timer10Hours.cancel();
            binder.activity.timer10HoursRunning=false;
        } else if(binder.activity.timer12HoursRunning){
            binder.activity.timer12Hours.cancel();
            binder.activity.timer12HoursRunning=false;
        }
        // The timer panel and its shade are both hidden once a duration has been picked; every
        // timer branch does the same.
        binder.activity.timerPanel.setVisibility(View.GONE);
        binder.activity.timerPanelShade.setVisibility(View.GONE);
        // Every other duration button is made clickable again, with the plain capsule background
        // and black text. This removes the highlight from whichever button was chosen before,
        // whether or not its timer was running.
        binder.activity.button5Min.setClickable(true);
        binder.activity.button5Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button5Min.setTextColor(Color.BLACK);

        binder.activity.button10Min.setClickable(true);
        binder.activity.button10Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button10Min.setTextColor(Color.BLACK);

        binder.activity.button30Min.setClickable(true);
        binder.activity.button30Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button30Min.setTextColor(Color.BLACK);

        binder.activity.button45Min.setClickable(true);
        binder.activity.button45Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button45Min.setTextColor(Color.BLACK);

        binder.activity.button1Hour.setClickable(true);
        binder.activity.button1Hour.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button1Hour.setTextColor(Color.BLACK);

        binder.activity.button4Hours.setClickable(true);
        binder.activity.button4Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button4Hours.setTextColor(Color.BLACK);

        binder.activity.button6Hours.setClickable(true);
        binder.activity.button6Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button6Hours.setTextColor(Color.BLACK);

        binder.activity.button8Hours.setClickable(true);
        binder.activity.button8Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button8Hours.setTextColor(Color.BLACK);

        binder.activity.button10Hours.setClickable(true);
        binder.activity.button10Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button10Hours.setTextColor(Color.BLACK);

        binder.activity.button12Hours.setClickable(true);
        binder.activity.button12Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button12Hours.setTextColor(Color.BLACK);


        // The chosen button is styled last, with the green capsule, white text and clickable set
        // to false. Touches on it then no longer trigger a click until another timer branch resets
        // it.
        binder.activity.button2Hours.setClickable(false);
        binder.activity.button2Hours.setBackgroundResource(R.drawable.capsule_sape_green);
        binder.activity.button2Hours.setTextColor(Color.WHITE);

        // Shows the rounded timer background and gives the detail timer button its green drawable.
        // All eleven timer branches make these same two changes.
        binder.activity.roundedTimerBackground.setVisibility(View.VISIBLE);
        binder.activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2green);
        // 7200 s × 1000 = 7,200,000 ms, two hours. The handler itself goes in as the first
        // argument, and the third argument, 4, is one of eleven distinct values from 0 to 10 used
        // across the timer branches. start() returns the value kept in timer2Hours. The
        // timer2HoursRunning flag is not set by this method.
        binder.activity.timer2Hours = new CountdownButtonTimer(this, 7200L * 1000L, 4).start();
    }

    /**
     * Reached from kind 13. Follows the same steps as the other timer branches for the
     * thirty-minute timer: cancel another running timer, hide the panel, reset ten buttons,
     * highlight button30Min, then start a 1,800,000 ms countdown held in timer30Min.
     */
    private void startTimer30Min() {
        //TimerButton30Min
        ListenerBinder binder = (ListenerBinder) target;
        // Checks every timer flag except the thirty-minute one and stops at the first that is
        // true. Only that timer's cancel() runs and only its flag goes back to false.
        if (binder.activity.timer5MinRunning) {
            binder.activity.timer5Min.cancel();
            binder.activity.timer5MinRunning=false;
        } else if (binder.activity.timer10MinRunning) {
            binder.activity.timer10Min.cancel();
            binder.activity.timer10MinRunning=false;
        } else if (binder.activity.timer45MinRunning) {
            binder.activity.timer45Min.cancel();
            binder.activity.timer45MinRunning=false;
        } else if (binder.activity.timer1HourRunning) {
            binder.activity.timer1Hour.cancel();
            binder.activity.timer1HourRunning=false;
        } else if (binder.activity.timer2HoursRunning) {
            binder.activity.timer2Hours.cancel();
            binder.activity.timer2HoursRunning=false;
        } else if (binder.activity.timer4HoursRunning) {
            binder.activity.timer4Hours.cancel();
            binder.activity.timer4HoursRunning=false;
        } else if (binder.activity.timer6HoursRunning) {
            binder.activity.timer6Hours.cancel();
            binder.activity.timer6HoursRunning=false;
        } else if (binder.activity.timer8HoursRunning) {
            binder.activity.timer8Hours.cancel();
            binder.activity.timer8HoursRunning=false;
        } else if (binder.activity.timer10HoursRunning) {
            binder.activity.timer10Hours.cancel();
            binder.activity.timer10HoursRunning=false;
        } else if(binder.activity.timer12HoursRunning){
            binder.activity.timer12Hours.cancel();
            binder.activity.timer12HoursRunning=false;
        }

        // Hides the panel and its shade before any button is restyled.
        binder.activity.timerPanel.setVisibility(View.GONE);
        binder.activity.timerPanelShade.setVisibility(View.GONE);
        // Resets ten buttons, all except button30Min, to clickable with the plain capsule and
        // black text. Any earlier highlight is removed this way, because the previous choice is
        // not tracked.
        binder.activity.button5Min.setClickable(true);
        binder.activity.button5Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button5Min.setTextColor(Color.BLACK);

        binder.activity.button10Min.setClickable(true);
        binder.activity.button10Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button10Min.setTextColor(Color.BLACK);


        binder.activity.button45Min.setClickable(true);
        binder.activity.button45Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button45Min.setTextColor(Color.BLACK);

        binder.activity.button1Hour.setClickable(true);
        binder.activity.button1Hour.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button1Hour.setTextColor(Color.BLACK);

        binder.activity.button2Hours.setClickable(true);
        binder.activity.button2Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button2Hours.setTextColor(Color.BLACK);

        binder.activity.button4Hours.setClickable(true);
        binder.activity.button4Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button4Hours.setTextColor(Color.BLACK);

        binder.activity.button6Hours.setClickable(true);
        binder.activity.button6Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button6Hours.setTextColor(Color.BLACK);

        binder.activity.button8Hours.setClickable(true);
        binder.activity.button8Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button8Hours.setTextColor(Color.BLACK);

        binder.activity.button10Hours.setClickable(true);
        binder.activity.button10Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button10Hours.setTextColor(Color.BLACK);

        binder.activity.button12Hours.setClickable(true);
        binder.activity.button12Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button12Hours.setTextColor(Color.BLACK);

        // button30Min becomes green with white text and stops taking clicks. A second tap on it
        // therefore does not restart the countdown.
        binder.activity.button30Min.setClickable(false);
        binder.activity.button30Min.setBackgroundResource(R.drawable.capsule_sape_green);
        binder.activity.button30Min.setTextColor(Color.WHITE);


        // Same background and detail-button styling as every other timer branch.
        binder.activity.roundedTimerBackground.setVisibility(View.VISIBLE);
        binder.activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2green);
        // 1800 s × 1000 = 1,800,000 ms, thirty minutes, with 5 as the third argument. The returned
        // timer is kept in timer30Min so a later choice can cancel it.
        binder.activity.timer30Min = new CountdownButtonTimer(this, 1800L * 1000L, 5).start();
    }

    /**
     * Reached from kind 14. Switches the picker to the forty-five-minute timer: cancel another
     * running timer, hide the panel, restyle the buttons, and start a 2,700,000 ms countdown held
     * in timer45Min.
     */
    private void startTimer45Min() {
        //TimerButton45Min
        ListenerBinder binder = (ListenerBinder) target;
        // The flag for the forty-five-minute timer is the only one not tested. Because this is an
        // else-if chain, only the first true flag, from five minutes up to twelve hours, is
        // cancelled and cleared.
        if (binder.activity.timer5MinRunning) {
            binder.activity.timer5Min.cancel();
            binder.activity.timer5MinRunning=false;
        } else if (binder.activity.timer10MinRunning) {
            binder.activity.timer10Min.cancel();
            binder.activity.timer10MinRunning=false;
        } else if (binder.activity.timer30MinRunning) {
            binder.activity.timer30Min.cancel();
            binder.activity.timer30MinRunning=false;
        } else if (binder.activity.timer1HourRunning) {
            binder.activity.timer1Hour.cancel();
            binder.activity.timer1HourRunning=false;
        } else if (binder.activity.timer2HoursRunning) {
            binder.activity.timer2Hours.cancel();
            binder.activity.timer2HoursRunning=false;
        } else if (binder.activity.timer4HoursRunning) {
            binder.activity.timer4Hours.cancel();
            binder.activity.timer4HoursRunning=false;
        } else if (binder.activity.timer6HoursRunning) {
            binder.activity.timer6Hours.cancel();
            binder.activity.timer6HoursRunning=false;
        } else if (binder.activity.timer8HoursRunning) {
            binder.activity.timer8Hours.cancel();
            binder.activity.timer8HoursRunning=false;
        } else if (binder.activity.timer10HoursRunning) {
            binder.activity.timer10Hours.cancel();
            binder.activity.timer10HoursRunning=false;
        } else if(binder.activity.timer12HoursRunning){
            binder.activity.timer12Hours.cancel();
            binder.activity.timer12HoursRunning=false;
        }
        // Hides the timer panel and its shade.
        binder.activity.timerPanel.setVisibility(View.GONE);
        binder.activity.timerPanelShade.setVisibility(View.GONE);
        // Every button but button45Min gets clickable set to true, the capsule_sape background and
        // black text.
        binder.activity.button5Min.setClickable(true);
        binder.activity.button5Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button5Min.setTextColor(Color.BLACK);

        binder.activity.button10Min.setClickable(true);
        binder.activity.button10Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button10Min.setTextColor(Color.BLACK);

        binder.activity.button30Min.setClickable(true);
        binder.activity.button30Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button30Min.setTextColor(Color.BLACK);

        binder.activity.button1Hour.setClickable(true);
        binder.activity.button1Hour.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button1Hour.setTextColor(Color.BLACK);

        binder.activity.button2Hours.setClickable(true);
        binder.activity.button2Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button2Hours.setTextColor(Color.BLACK);

        binder.activity.button4Hours.setClickable(true);
        binder.activity.button4Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button4Hours.setTextColor(Color.BLACK);

        binder.activity.button6Hours.setClickable(true);
        binder.activity.button6Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button6Hours.setTextColor(Color.BLACK);

        binder.activity.button8Hours.setClickable(true);
        binder.activity.button8Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button8Hours.setTextColor(Color.BLACK);

        binder.activity.button10Hours.setClickable(true);
        binder.activity.button10Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button10Hours.setTextColor(Color.BLACK);

        binder.activity.button12Hours.setClickable(true);
        binder.activity.button12Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button12Hours.setTextColor(Color.BLACK);

        // Highlights the chosen button and makes it unclickable, so it keeps its green state until
        // a different duration is picked.
        binder.activity.button45Min.setClickable(false);
        binder.activity.button45Min.setBackgroundResource(R.drawable.capsule_sape_green);
        binder.activity.button45Min.setTextColor(Color.WHITE);


        // Shows the rounded background and turns the detail timer button green, as the other timer
        // branches do.
        binder.activity.roundedTimerBackground.setVisibility(View.VISIBLE);
        binder.activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2green);
        // 2700 s × 1000 = 2,700,000 ms, forty-five minutes; the third argument is 6. The handler
        // is passed in first, so the timer can reach this handler's kind and target.
        binder.activity.timer45Min = new CountdownButtonTimer(this, 2700L * 1000L, 6).start();
    }

    /**
     * Reached from kind 15. Runs the timer steps for four hours and leaves a 14,400,000 ms
     * countdown in timer4Hours.
     */
    private void startTimer4Hours() {
        //TimerButton4Hours
        ListenerBinder binder = (ListenerBinder) target;
        // All flags except timer4HoursRunning are tested in a fixed order. The first one found
        // true has its timer cancelled and is reset, and the rest are not looked at.
        if (binder.activity.timer5MinRunning) {
            binder.activity.timer5Min.cancel();
            binder.activity.timer5MinRunning=false;
        } else if (binder.activity.timer10MinRunning) {
            binder.activity.timer10Min.cancel();
            binder.activity.timer10MinRunning=false;
        } else if (binder.activity.timer30MinRunning) {
            binder.activity.timer30Min.cancel();
            binder.activity.timer30MinRunning=false;
        } else if (binder.activity.timer45MinRunning) {
            binder.activity.timer45Min.cancel();
            binder.activity.timer45MinRunning=false;
        } else if (binder.activity.timer1HourRunning) {
            binder.activity.timer1Hour.cancel();
            binder.activity.timer1HourRunning=false;
        } else if (binder.activity.timer2HoursRunning) {
            binder.activity.timer2Hours.cancel();
            binder.activity.timer2HoursRunning=false;
        } else if (binder.activity.timer6HoursRunning) {
            binder.activity.timer6Hours.cancel();
            binder.activity.timer6HoursRunning=false;
        } else if (binder.activity.timer8HoursRunning) {
            binder.activity.timer8Hours.cancel();
            binder.activity.timer8HoursRunning=false;
        } else if (binder.activity.timer10HoursRunning) {
            binder.activity.timer10Hours.cancel();
            binder.activity.timer10HoursRunning=false;
        } else if(binder.activity.timer12HoursRunning){
            binder.activity.timer12Hours.cancel();
            binder.activity.timer12HoursRunning=false;
        }
        // Hides the timer panel and its shade.
        binder.activity.timerPanel.setVisibility(View.GONE);
        binder.activity.timerPanelShade.setVisibility(View.GONE);

        // Resets the ten non-chosen buttons to their idle look so that exactly one button, the one
        // set below, stays green.
        binder.activity.button5Min.setClickable(true);
        binder.activity.button5Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button5Min.setTextColor(Color.BLACK);

        binder.activity.button10Min.setClickable(true);
        binder.activity.button10Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button10Min.setTextColor(Color.BLACK);

        binder.activity.button30Min.setClickable(true);
        binder.activity.button30Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button30Min.setTextColor(Color.BLACK);

        binder.activity.button45Min.setClickable(true);
        binder.activity.button45Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button45Min.setTextColor(Color.BLACK);

        binder.activity.button1Hour.setClickable(true);
        binder.activity.button1Hour.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button1Hour.setTextColor(Color.BLACK);

        binder.activity.button2Hours.setClickable(true);
        binder.activity.button2Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button2Hours.setTextColor(Color.BLACK);

        binder.activity.button6Hours.setClickable(true);
        binder.activity.button6Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button6Hours.setTextColor(Color.BLACK);

        binder.activity.button8Hours.setClickable(true);
        binder.activity.button8Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button8Hours.setTextColor(Color.BLACK);

        binder.activity.button10Hours.setClickable(true);
        binder.activity.button10Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button10Hours.setTextColor(Color.BLACK);

        binder.activity.button12Hours.setClickable(true);
        binder.activity.button12Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button12Hours.setTextColor(Color.BLACK);

        // button4Hours is set last so the loop of resets above cannot undo its highlight.
        binder.activity.button4Hours.setClickable(false);
        binder.activity.button4Hours.setBackgroundResource(R.drawable.capsule_sape_green);
        binder.activity.button4Hours.setTextColor(Color.WHITE);


        // Shows the rounded background and turns the detail timer button green.
        binder.activity.roundedTimerBackground.setVisibility(View.VISIBLE);
        binder.activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2green);
        // 14400 s × 1000 = 14,400,000 ms, four hours, with 4 × 3600 = 14400. The third argument is
        // 7.
        binder.activity.timer4Hours = new CountdownButtonTimer(this, 14400L * 1000L, 7).start();
    }

    /**
     * Reached from kind 16. Starts the five-minute timer after stopping any other and restyling
     * the buttons. The new countdown is held in timer5Min.
     */
    private void startTimer5Min() {
        //TimerButton5Min
        ListenerBinder binder = (ListenerBinder) target;
        // The five-minute flag is the one left out, so this chain begins at the ten-minute flag.
        // As in the other branches, only the first true flag is acted on.
        if (binder.activity.timer10MinRunning) {
            binder.activity.timer10Min.cancel();
            binder.activity.timer10MinRunning=false;
        } else if (binder.activity.timer30MinRunning) {
            binder.activity.timer30Min.cancel();
            binder.activity.timer30MinRunning=false;
        } else if (binder.activity.timer45MinRunning) {
            binder.activity.timer45Min.cancel();
            binder.activity.timer45MinRunning=false;
        } else if (binder.activity.timer1HourRunning) {
            binder.activity.timer1Hour.cancel();
            binder.activity.timer1HourRunning=false;
        } else if (binder.activity.timer2HoursRunning) {
            binder.activity.timer2Hours.cancel();
            binder.activity.timer2HoursRunning=false;
        } else if (binder.activity.timer4HoursRunning) {
            binder.activity.timer4Hours.cancel();
            binder.activity.timer4HoursRunning=false;
        } else if (binder.activity.timer6HoursRunning) {
            binder.activity.timer6Hours.cancel();
            binder.activity.timer6HoursRunning=false;
        } else if (binder.activity.timer8HoursRunning) {
            binder.activity.timer8Hours.cancel();
            binder.activity.timer8HoursRunning=false;
        } else if (binder.activity.timer10HoursRunning) {
            binder.activity.timer10Hours.cancel();
            binder.activity.timer10HoursRunning=false;
        } else if(binder.activity.timer12HoursRunning){
            binder.activity.timer12Hours.cancel();
            binder.activity.timer12HoursRunning=false;
        }
        // Hides the timer panel and its shade.
        binder.activity.timerPanel.setVisibility(View.GONE);
        binder.activity.timerPanelShade.setVisibility(View.GONE);

        // The resets here start at button10Min because button5Min is the chosen button and is
        // styled separately below.
        binder.activity.button10Min.setClickable(true);
        binder.activity.button10Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button10Min.setTextColor(Color.BLACK);

        binder.activity.button30Min.setClickable(true);
        binder.activity.button30Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button30Min.setTextColor(Color.BLACK);

        binder.activity.button45Min.setClickable(true);
        binder.activity.button45Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button45Min.setTextColor(Color.BLACK);

        binder.activity.button1Hour.setClickable(true);
        binder.activity.button1Hour.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button1Hour.setTextColor(Color.BLACK);

        binder.activity.button2Hours.setClickable(true);
        binder.activity.button2Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button2Hours.setTextColor(Color.BLACK);

        binder.activity.button4Hours.setClickable(true);
        binder.activity.button4Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button4Hours.setTextColor(Color.BLACK);

        binder.activity.button6Hours.setClickable(true);
        binder.activity.button6Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button6Hours.setTextColor(Color.BLACK);

        binder.activity.button8Hours.setClickable(true);
        binder.activity.button8Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button8Hours.setTextColor(Color.BLACK);

        binder.activity.button10Hours.setClickable(true);
        binder.activity.button10Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button10Hours.setTextColor(Color.BLACK);

        binder.activity.button12Hours.setClickable(true);
        binder.activity.button12Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button12Hours.setTextColor(Color.BLACK);

        // Marks button5Min as the chosen one with green background and white text, and disables
        // clicks on it.
        binder.activity.button5Min.setClickable(false);
        binder.activity.button5Min.setBackgroundResource(R.drawable.capsule_sape_green);
        binder.activity.button5Min.setTextColor(Color.WHITE);

        // Shows the rounded background and turns the detail timer button green.
        binder.activity.roundedTimerBackground.setVisibility(View.VISIBLE);
        binder.activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2green);
        // 300 s × 1000 = 300,000 ms, five minutes, the shortest duration; the third argument is 8.
        binder.activity.timer5Min = new CountdownButtonTimer(this, 300L * 1000L, 8).start();
    }

    /**
     * Reached from kind 17. Same steps for the six-hour timer, ending with a 21,600,000 ms
     * countdown stored in timer6Hours.
     */
    private void startTimer6Hours() {
        //TimerButton6Hours
        ListenerBinder binder = (ListenerBinder) target;
        // Skips the six-hour flag and cancels at most one other timer, the first in the chain
        // whose flag is true.
        if (binder.activity.timer5MinRunning) {
            binder.activity.timer5Min.cancel();
            binder.activity.timer5MinRunning=false;
        } else if (binder.activity.timer10MinRunning) {
            binder.activity.timer10Min.cancel();
            binder.activity.timer10MinRunning=false;
        } else if (binder.activity.timer30MinRunning) {
            binder.activity.timer30Min.cancel();
            binder.activity.timer30MinRunning=false;
        } else if (binder.activity.timer45MinRunning) {
            binder.activity.timer45Min.cancel();
            binder.activity.timer45MinRunning=false;
        } else if (binder.activity.timer1HourRunning) {
            binder.activity.timer1Hour.cancel();
            binder.activity.timer1HourRunning=false;
        } else if (binder.activity.timer2HoursRunning) {
            binder.activity.timer2Hours.cancel();
            binder.activity.timer2HoursRunning=false;
        } else if (binder.activity.timer4HoursRunning) {
            binder.activity.timer4Hours.cancel();
            binder.activity.timer4HoursRunning=false;
        } else if (binder.activity.timer8HoursRunning) {
            binder.activity.timer8Hours.cancel();
            binder.activity.timer8HoursRunning=false;
        } else if (binder.activity.timer10HoursRunning) {
            binder.activity.timer10Hours.cancel();
            binder.activity.timer10HoursRunning=false;
        } else if(binder.activity.timer12HoursRunning){
            binder.activity.timer12Hours.cancel();
            binder.activity.timer12HoursRunning=false;
        }
        // Hides the timer panel and its shade.
        binder.activity.timerPanel.setVisibility(View.GONE);
        binder.activity.timerPanelShade.setVisibility(View.GONE);

        // Ten buttons, all but button6Hours, are returned to clickable, plain capsule and black
        // text.
        binder.activity.button5Min.setClickable(true);
        binder.activity.button5Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button5Min.setTextColor(Color.BLACK);

        binder.activity.button10Min.setClickable(true);
        binder.activity.button10Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button10Min.setTextColor(Color.BLACK);

        binder.activity.button30Min.setClickable(true);
        binder.activity.button30Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button30Min.setTextColor(Color.BLACK);

        binder.activity.button45Min.setClickable(true);
        binder.activity.button45Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button45Min.setTextColor(Color.BLACK);

        binder.activity.button1Hour.setClickable(true);
        binder.activity.button1Hour.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button1Hour.setTextColor(Color.BLACK);

        binder.activity.button2Hours.setClickable(true);
        binder.activity.button2Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button2Hours.setTextColor(Color.BLACK);

        binder.activity.button4Hours.setClickable(true);
        binder.activity.button4Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button4Hours.setTextColor(Color.BLACK);

        binder.activity.button8Hours.setClickable(true);
        binder.activity.button8Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button8Hours.setTextColor(Color.BLACK);

        binder.activity.button10Hours.setClickable(true);
        binder.activity.button10Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button10Hours.setTextColor(Color.BLACK);

        binder.activity.button12Hours.setClickable(true);
        binder.activity.button12Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button12Hours.setTextColor(Color.BLACK);


        // button6Hours is the only button left unclickable and green after this method.
        binder.activity.button6Hours.setClickable(false);
        binder.activity.button6Hours.setBackgroundResource(R.drawable.capsule_sape_green);
        binder.activity.button6Hours.setTextColor(Color.WHITE);

        // Shows the rounded background and turns the detail timer button green.
        binder.activity.roundedTimerBackground.setVisibility(View.VISIBLE);
        binder.activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2green);
        // 21600 s × 1000 = 21,600,000 ms, six hours, with 6 × 3600 = 21600. The third argument is
        // 9.
        binder.activity.timer6Hours = new CountdownButtonTimer(this, 21600L * 1000L, 9).start();
    }

    /**
     * Reached from kind 18. Switches to the eight-hour timer and leaves a 28,800,000 ms countdown
     * in timer8Hours.
     */
    private void startTimer8Hours() {
        //TimerButton8Hours
        ListenerBinder binder = (ListenerBinder) target;
        // Every flag except timer8HoursRunning is checked. The first true one has its timer
        // cancelled and its flag set to false, and the chain ends there.
        if (binder.activity.timer5MinRunning) {
            binder.activity.timer5Min.cancel();
            binder.activity.timer5MinRunning=false;
        } else if (binder.activity.timer10MinRunning) {
            binder.activity.timer10Min.cancel();
            binder.activity.timer10MinRunning=false;
        } else if (binder.activity.timer30MinRunning) {
            binder.activity.timer30Min.cancel();
            binder.activity.timer30MinRunning=false;
        } else if (binder.activity.timer45MinRunning) {
            binder.activity.timer45Min.cancel();
            binder.activity.timer45MinRunning=false;
        } else if (binder.activity.timer1HourRunning) {
            binder.activity.timer1Hour.cancel();
            binder.activity.timer1HourRunning=false;
        } else if (binder.activity.timer2HoursRunning) {
            binder.activity.timer2Hours.cancel();
            binder.activity.timer2HoursRunning=false;
        } else if (binder.activity.timer4HoursRunning) {
            binder.activity.timer4Hours.cancel();
            binder.activity.timer4HoursRunning=false;
        } else if (binder.activity.timer6HoursRunning) {
            binder.activity.timer6Hours.cancel();
            binder.activity.timer6HoursRunning=false;
        } else if (binder.activity.timer10HoursRunning) {
            binder.activity.timer10Hours.cancel();
            binder.activity.timer10HoursRunning=false;
        } else if(binder.activity.timer12HoursRunning){
            binder.activity.timer12Hours.cancel();
            binder.activity.timer12HoursRunning=false;
        }
        // Hides the timer panel and its shade.
        binder.activity.timerPanel.setVisibility(View.GONE);
        binder.activity.timerPanelShade.setVisibility(View.GONE);

        // Resets all buttons except button8Hours to the idle style.
        binder.activity.button5Min.setClickable(true);
        binder.activity.button5Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button5Min.setTextColor(Color.BLACK);

        binder.activity.button10Min.setClickable(true);
        binder.activity.button10Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button10Min.setTextColor(Color.BLACK);

        binder.activity.button30Min.setClickable(true);
        binder.activity.button30Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button30Min.setTextColor(Color.BLACK);

        binder.activity.button45Min.setClickable(true);
        binder.activity.button45Min.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button45Min.setTextColor(Color.BLACK);

        binder.activity.button1Hour.setClickable(true);
        binder.activity.button1Hour.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button1Hour.setTextColor(Color.BLACK);

        binder.activity.button2Hours.setClickable(true);
        binder.activity.button2Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button2Hours.setTextColor(Color.BLACK);

        binder.activity.button4Hours.setClickable(true);
        binder.activity.button4Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button4Hours.setTextColor(Color.BLACK);

        binder.activity.button6Hours.setClickable(true);
        binder.activity.button6Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button6Hours.setTextColor(Color.BLACK);

        binder.activity.button10Hours.setClickable(true);
        binder.activity.button10Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button10Hours.setTextColor(Color.BLACK);

        binder.activity.button12Hours.setClickable(true);
        binder.activity.button12Hours.setBackgroundResource(R.drawable.capsule_sape);
        binder.activity.button12Hours.setTextColor(Color.BLACK);

        // Highlights button8Hours and disables clicks on it until another duration is chosen.
        binder.activity.button8Hours.setClickable(false);
        binder.activity.button8Hours.setBackgroundResource(R.drawable.capsule_sape_green);
        binder.activity.button8Hours.setTextColor(Color.WHITE);


        // Shows the rounded background and turns the detail timer button green.
        binder.activity.roundedTimerBackground.setVisibility(View.VISIBLE);
        binder.activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2green);
        // 28800 s × 1000 = 28,800,000 ms, eight hours; the third argument is 10, the highest of
        // the eleven values.
        binder.activity.timer8Hours = new CountdownButtonTimer(this, 28800L * 1000L, 10).start();
    }

    /**
     * Runs on each click of the view this handler is attached to. kind alone picks the branch; v
     * is read only by kind 20 and the default branch, which take the clicked item from the view
     * instead of from target.
     */
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // target must be a ButtonHolder here; of its contents, this branch sends only
                // handler and messageObject onward.
                ButtonHolder b=(ButtonHolder) target;
                Button fortyFiveMinuteButton = b.firstButton;
                Button buttonG = b.secondButton;
                Button buttonH = b.thirdButton;

                // obtainMessage(1, obj) builds a Message with what set to 1 and obj set to
                // messageObject, and sendToTarget queues it on b.handler. The work therefore runs
                // later on that handler's looper thread, not inside this click.
                b.handler.obtainMessage(1, b.messageObject).sendToTarget();
                break;
            case 2:
                // Collapses the currently expanded action view of the toolbar, if any
                Toolbar.ExpandedActionViewMenuPresenter presenter = ((Toolbar) target).expandedMenuPresenter;
                // A missing presenter is treated like having no expanded item, so in both cases
                // the click does nothing.
                MenuEntry expandedItem = presenter == null ? null : presenter.currentExpandedItem;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                break;
            case 3:
                // Moves from FirstFragment to SecondFragment through the navigation controller
                // found for the fragment; kind 5 makes the reverse move.
                ActivityHost.findNavController((FirstFragment) target).navigate(R.id.action_FirstFragment_to_SecondFragment);
                break;
            case 4:
                IntroActivity introActivity = (IntroActivity) target;
                Context applicationContext = introActivity.getApplicationContext();
                // The application context is used only to build the Intent. startActivity is still
                // called on the activity, so the Intent needs no new-task flag.
                introActivity.startActivity(new Intent(applicationContext, HomeActivity.class));
                // overridePendingTransition has to follow startActivity directly to replace the
                // default animation. Here HomeActivity fades in and the intro fades out quickly.
                introActivity.overridePendingTransition(R.anim.fade_in_normal, R.anim.fade_out_fast);
                // Records in the private myPrefs file that the intro was opened. commit writes
                // synchronously and its boolean result is ignored; it runs before finish, so the
                // value is written before the intro closes.
                SharedPreferences.Editor editor = introActivity.getApplicationContext()
                        .getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit();
                editor.putBoolean("isIntroOpened", true);
                editor.commit();
                // Finishing removes the intro from the back stack, so pressing Back on
                // HomeActivity does not return to it.
                introActivity.finish();
                break;
            case 5:
                ActivityHost.findNavController((SecondFragment) target).navigate(R.id.action_SecondFragment_to_FirstFragment);
                break;
            case 6:
                // The CategoryActivity target serves as the Context.
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing HomeActivity in the task to
                // the front instead of creating a second one, and CategoryActivity itself is not
                // finished.
                Context context = (CategoryActivity) target;
                Intent categoryIntent = new Intent(context, HomeActivity.class);
                categoryIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(categoryIntent);
                break;
            case 7:
                // Same move as kind 6, but starting from the activity held by a ListenerBinder. An
                // existing HomeActivity is reordered to the front rather than created again.
                ListenerBinder homeBinder = (ListenerBinder) target;
                Intent homeIntent = new Intent(homeBinder.activity, HomeActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                homeBinder.activity.startActivity(homeIntent);
                break;
            // Kind 8 handles the ten-hour timer inline, with the same steps the private helpers
            // use.
            case 8:
                //TimerButton10Hours
                ListenerBinder binder = (ListenerBinder) target;
                // The ten-hour flag is not tested. The chain runs from five minutes to twelve
                // hours and cancels only the first timer whose flag is true.
                if (binder.activity.timer5MinRunning) {
                    binder.activity.timer5Min.cancel();
                    binder.activity.timer5MinRunning=false;
                } else if (binder.activity.timer10MinRunning) {
                    binder.activity.timer10Min.cancel();
                    binder.activity.timer10MinRunning=false;
                } else if (binder.activity.timer30MinRunning) {
                    binder.activity.timer30Min.cancel();
                    binder.activity.timer30MinRunning=false;
                } else if (binder.activity.timer45MinRunning) {
                    binder.activity.timer45Min.cancel();
                    binder.activity.timer45MinRunning=false;
                } else if (binder.activity.timer1HourRunning) {
                    binder.activity.timer1Hour.cancel();
                    binder.activity.timer1HourRunning=false;
                } else if (binder.activity.timer2HoursRunning) {
                    binder.activity.timer2Hours.cancel();
                    binder.activity.timer2HoursRunning=false;
                } else if (binder.activity.timer4HoursRunning) {
                    binder.activity.timer4Hours.cancel();
                    binder.activity.timer4HoursRunning=false;
                } else if (binder.activity.timer6HoursRunning) {
                    binder.activity.timer6Hours.cancel();
                    binder.activity.timer6HoursRunning=false;
                } else if (binder.activity.timer8HoursRunning) {
                    binder.activity.timer8Hours.cancel();
                    binder.activity.timer8HoursRunning=false;
                } else if (binder.activity.timer12HoursRunning) {
                    binder.activity.timer12Hours.cancel();
                    binder.activity.timer12HoursRunning=false;
                }
                // Hides the timer panel and its shade.
                binder.activity.timerPanel.setVisibility(View.GONE);
                binder.activity.timerPanelShade.setVisibility(View.GONE);

                // Resets every button except button10Hours to clickable with the plain capsule and
                // black text.
                binder.activity.button5Min.setClickable(true);
                binder.activity.button5Min.setBackgroundResource(R.drawable.capsule_sape);
                binder.activity.button5Min.setTextColor(Color.BLACK);

                binder.activity.button10Min.setClickable(true);
                binder.activity.button10Min.setBackgroundResource(R.drawable.capsule_sape);
                binder.activity.button10Min.setTextColor(Color.BLACK);

                binder.activity.button30Min.setClickable(true);
                binder.activity.button30Min.setBackgroundResource(R.drawable.capsule_sape);
                binder.activity.button30Min.setTextColor(Color.BLACK);

                binder.activity.button45Min.setClickable(true);
                binder.activity.button45Min.setBackgroundResource(R.drawable.capsule_sape);
                binder.activity.button45Min.setTextColor(Color.BLACK);

                binder.activity.button1Hour.setClickable(true);
                binder.activity.button1Hour.setBackgroundResource(R.drawable.capsule_sape);
                binder.activity.button1Hour.setTextColor(Color.BLACK);

                binder.activity.button2Hours.setClickable(true);
                binder.activity.button2Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder.activity.button2Hours.setTextColor(Color.BLACK);

                binder.activity.button4Hours.setClickable(true);
                binder.activity.button4Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder.activity.button4Hours.setTextColor(Color.BLACK);

                binder.activity.button6Hours.setClickable(true);
                binder.activity.button6Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder.activity.button6Hours.setTextColor(Color.BLACK);

                binder.activity.button8Hours.setClickable(true);
                binder.activity.button8Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder.activity.button8Hours.setTextColor(Color.BLACK);

                binder.activity.button12Hours.setClickable(true);
                binder.activity.button12Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder.activity.button12Hours.setTextColor(Color.BLACK);

                // button10Hours becomes the single green, unclickable button.
                binder.activity.button10Hours.setClickable(false);
                binder.activity.button10Hours.setBackgroundResource(R.drawable.capsule_sape_green);
                binder.activity.button10Hours.setTextColor(Color.WHITE);

                // Shows the rounded background and turns the detail timer button green.
                binder.activity.roundedTimerBackground.setVisibility(View.VISIBLE);
                binder.activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2green);
                // 10 × 3600 × 1000 = 36,000,000 ms, ten hours. The third argument is 0, and the
                // timer is stored in timer10Hours for later cancellation.
                binder.activity.timer10Hours = new CountdownButtonTimer(this, 10L * 3600L * 1000L, 0).start();
                break;
            // Kind 9 handles the ten-minute timer inline.
            case 9:
                //TimerButton10Min
                ListenerBinder binder1 = (ListenerBinder) target;
                // Tests every flag except timer10MinRunning, so the chain moves from five minutes
                // straight to thirty. At most one timer is cancelled and cleared.
                if (binder1.activity.timer5MinRunning) {
                    binder1.activity.timer5Min.cancel();
                    binder1.activity.timer5MinRunning=false;
                } else if (binder1.activity.timer30MinRunning) {
                    binder1.activity.timer30Min.cancel();
                    binder1.activity.timer30MinRunning=false;
                } else if (binder1.activity.timer45MinRunning) {
                    binder1.activity.timer45Min.cancel();
                    binder1.activity.timer45MinRunning=false;
                } else if (binder1.activity.timer1HourRunning) {
                    binder1.activity.timer1Hour.cancel();
                    binder1.activity.timer1HourRunning=false;
                } else if (binder1.activity.timer2HoursRunning) {
                    binder1.activity.timer2Hours.cancel();
                    binder1.activity.timer2HoursRunning=false;
                } else if (binder1.activity.timer4HoursRunning) {
                    binder1.activity.timer4Hours.cancel();
                    binder1.activity.timer4HoursRunning=false;
                } else if (binder1.activity.timer6HoursRunning) {
                    binder1.activity.timer6Hours.cancel();
                    binder1.activity.timer6HoursRunning=false;
                } else if (binder1.activity.timer8HoursRunning) {
                    binder1.activity.timer8Hours.cancel();
                    binder1.activity.timer8HoursRunning=false;
                } else if (binder1.activity.timer10HoursRunning) {
                    binder1.activity.timer10Hours.cancel();
                    binder1.activity.timer10HoursRunning=false;
                } else if(binder1.activity.timer12HoursRunning){
                    binder1.activity.timer12Hours.cancel();
                    binder1.activity.timer12HoursRunning=false;
                }
                // Hides the timer panel and its shade.
                binder1.activity.timerPanel.setVisibility(View.GONE);
                binder1.activity.timerPanelShade.setVisibility(View.GONE);


                // Ten buttons, all except button10Min, go back to clickable with the idle style.
                binder1.activity.button5Min.setClickable(true);
                binder1.activity.button5Min.setBackgroundResource(R.drawable.capsule_sape);
                binder1.activity.button5Min.setTextColor(Color.BLACK);

                binder1.activity.button30Min.setClickable(true);
                binder1.activity.button30Min.setBackgroundResource(R.drawable.capsule_sape);
                binder1.activity.button30Min.setTextColor(Color.BLACK);

                binder1.activity.button45Min.setClickable(true);
                binder1.activity.button45Min.setBackgroundResource(R.drawable.capsule_sape);
                binder1.activity.button45Min.setTextColor(Color.BLACK);

                binder1.activity.button1Hour.setClickable(true);
                binder1.activity.button1Hour.setBackgroundResource(R.drawable.capsule_sape);
                binder1.activity.button1Hour.setTextColor(Color.BLACK);

                binder1.activity.button2Hours.setClickable(true);
                binder1.activity.button2Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder1.activity.button2Hours.setTextColor(Color.BLACK);

                binder1.activity.button4Hours.setClickable(true);
                binder1.activity.button4Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder1.activity.button4Hours.setTextColor(Color.BLACK);

                binder1.activity.button6Hours.setClickable(true);
                binder1.activity.button6Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder1.activity.button6Hours.setTextColor(Color.BLACK);

                binder1.activity.button8Hours.setClickable(true);
                binder1.activity.button8Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder1.activity.button8Hours.setTextColor(Color.BLACK);

                binder1.activity.button10Hours.setClickable(true);
                binder1.activity.button10Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder1.activity.button10Hours.setTextColor(Color.BLACK);

                binder1.activity.button12Hours.setClickable(true);
                binder1.activity.button12Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder1.activity.button12Hours.setTextColor(Color.BLACK);


                // Highlights button10Min and stops it from taking clicks.
                binder1.activity.button10Min.setClickable(false);
                binder1.activity.button10Min.setBackgroundResource(R.drawable.capsule_sape_green);
                binder1.activity.button10Min.setTextColor(Color.WHITE);


                // Shows the rounded background and turns the detail timer button green.
                binder1.activity.roundedTimerBackground.setVisibility(View.VISIBLE);
                binder1.activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2green);
                // 600 s × 1000 = 600,000 ms, ten minutes; the third argument is 1, and the timer
                // is kept in timer10Min.
                binder1.activity.timer10Min = new CountdownButtonTimer(this, 600L * 1000L, 1).start();

                break;
            // Kind 10 handles the twelve-hour timer, the longest duration, inline.
            case 10:
                //TimerButton12Hours
                ListenerBinder binder2 = (ListenerBinder) target;
                // The twelve-hour flag is left out, so the chain ends at the ten-hour flag. Only
                // the first true flag leads to a cancel.
                if (binder2.activity.timer5MinRunning) {
                    binder2.activity.timer5Min.cancel();
                    binder2.activity.timer5MinRunning=false;
                } else if (binder2.activity.timer10MinRunning) {
                    binder2.activity.timer10Min.cancel();
                    binder2.activity.timer10MinRunning=false;
                } else if (binder2.activity.timer30MinRunning) {
                    binder2.activity.timer30Min.cancel();
                    binder2.activity.timer30MinRunning=false;
                } else if (binder2.activity.timer45MinRunning) {
                    binder2.activity.timer45Min.cancel();
                    binder2.activity.timer45MinRunning=false;
                } else if (binder2.activity.timer1HourRunning) {
                    binder2.activity.timer1Hour.cancel();
                    binder2.activity.timer1HourRunning=false;
                } else if (binder2.activity.timer2HoursRunning) {
                    binder2.activity.timer2Hours.cancel();
                    binder2.activity.timer2HoursRunning=false;
                } else if (binder2.activity.timer4HoursRunning) {
                    binder2.activity.timer4Hours.cancel();
                    binder2.activity.timer4HoursRunning=false;
                } else if (binder2.activity.timer6HoursRunning) {
                    binder2.activity.timer6Hours.cancel();
                    binder2.activity.timer6HoursRunning=false;
                } else if (binder2.activity.timer8HoursRunning) {
                    binder2.activity.timer8Hours.cancel();
                    binder2.activity.timer8HoursRunning=false;
                } else if (binder2.activity.timer10HoursRunning) {
                    binder2.activity.timer10Hours.cancel();
                    binder2.activity.timer10HoursRunning=false;
                }
                // Hides the timer panel and its shade; the reset lines that follow are the same as
                // elsewhere, just without blank lines between them.
                binder2.activity.timerPanel.setVisibility(View.GONE);
                binder2.activity.timerPanelShade.setVisibility(View.GONE);
                // Resets the ten buttons other than button12Hours to clickable, plain capsule and
                // black text.
                binder2.activity.button5Min.setClickable(true);
                binder2.activity.button5Min.setBackgroundResource(R.drawable.capsule_sape);
                binder2.activity.button5Min.setTextColor(Color.BLACK);
                binder2.activity.button10Min.setClickable(true);
                binder2.activity.button10Min.setBackgroundResource(R.drawable.capsule_sape);
                binder2.activity.button10Min.setTextColor(Color.BLACK);
                binder2.activity.button30Min.setClickable(true);
                binder2.activity.button30Min.setBackgroundResource(R.drawable.capsule_sape);
                binder2.activity.button30Min.setTextColor(Color.BLACK);
                binder2.activity.button45Min.setClickable(true);
                binder2.activity.button45Min.setBackgroundResource(R.drawable.capsule_sape);
                binder2.activity.button45Min.setTextColor(Color.BLACK);
                binder2.activity.button1Hour.setClickable(true);
                binder2.activity.button1Hour.setBackgroundResource(R.drawable.capsule_sape);
                binder2.activity.button1Hour.setTextColor(Color.BLACK);
                binder2.activity.button2Hours.setClickable(true);
                binder2.activity.button2Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder2.activity.button2Hours.setTextColor(Color.BLACK);
                binder2.activity.button4Hours.setClickable(true);
                binder2.activity.button4Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder2.activity.button4Hours.setTextColor(Color.BLACK);
                binder2.activity.button6Hours.setClickable(true);
                binder2.activity.button6Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder2.activity.button6Hours.setTextColor(Color.BLACK);
                binder2.activity.button8Hours.setClickable(true);
                binder2.activity.button8Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder2.activity.button8Hours.setTextColor(Color.BLACK);
                binder2.activity.button10Hours.setClickable(true);
                binder2.activity.button10Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder2.activity.button10Hours.setTextColor(Color.BLACK);

                // button12Hours is styled green with white text and stops taking clicks.
                binder2.activity.button12Hours.setClickable(false);
                binder2.activity.button12Hours.setBackgroundResource(R.drawable.capsule_sape_green);
                binder2.activity.button12Hours.setTextColor(Color.WHITE);


                // Shows the rounded background and turns the detail timer button green.
                binder2.activity.roundedTimerBackground.setVisibility(View.VISIBLE);
                binder2.activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2green);
                // 12 × 3600 × 1000 = 43,200,000 ms, twelve hours; the third argument is 2, and the
                // result goes into timer12Hours.
                binder2.activity.timer12Hours = new CountdownButtonTimer(this, 12L * 3600L * 1000L, 2).start();

                break;
            // Kind 11 handles the one-hour timer inline.
            case 11:
                //TimerButton1Hour
                ListenerBinder binder3 = (ListenerBinder) target;
                // Tests every flag except timer1HourRunning, so the chain moves from forty-five
                // minutes to two hours. It stops at the first flag that is true.
                if (binder3.activity.timer5MinRunning) {
                    binder3.activity.timer5Min.cancel();
                    binder3.activity.timer5MinRunning=false;
                } else if (binder3.activity.timer10MinRunning) {
                    binder3.activity.timer10Min.cancel();
                    binder3.activity.timer10MinRunning=false;
                } else if (binder3.activity.timer30MinRunning) {
                    binder3.activity.timer30Min.cancel();
                    binder3.activity.timer30MinRunning=false;
                } else if (binder3.activity.timer45MinRunning) {
                    binder3.activity.timer45Min.cancel();
                    binder3.activity.timer45MinRunning=false;
                } else if (binder3.activity.timer2HoursRunning) {
                    binder3.activity.timer2Hours.cancel();
                    binder3.activity.timer2HoursRunning=false;
                } else if (binder3.activity.timer4HoursRunning) {
                    binder3.activity.timer4Hours.cancel();
                    binder3.activity.timer4HoursRunning=false;
                } else if (binder3.activity.timer6HoursRunning) {
                    binder3.activity.timer6Hours.cancel();
                    binder3.activity.timer6HoursRunning=false;
                } else if (binder3.activity.timer8HoursRunning) {
                    binder3.activity.timer8Hours.cancel();
                    binder3.activity.timer8HoursRunning=false;
                } else if (binder3.activity.timer10HoursRunning) {
                    binder3.activity.timer10Hours.cancel();
                    binder3.activity.timer10HoursRunning=false;
                } else if(binder3.activity.timer12HoursRunning){
                    binder3.activity.timer12Hours.cancel();
                    binder3.activity.timer12HoursRunning=false;
                }
                // Hides the timer panel and its shade.
                binder3.activity.timerPanel.setVisibility(View.GONE);
                binder3.activity.timerPanelShade.setVisibility(View.GONE);

                // All buttons except button1Hour are reset to the idle style and made clickable.
                binder3.activity.button5Min.setClickable(true);
                binder3.activity.button5Min.setBackgroundResource(R.drawable.capsule_sape);
                binder3.activity.button5Min.setTextColor(Color.BLACK);

                binder3.activity.button10Min.setClickable(true);
                binder3.activity.button10Min.setBackgroundResource(R.drawable.capsule_sape);
                binder3.activity.button10Min.setTextColor(Color.BLACK);

                binder3.activity.button30Min.setClickable(true);
                binder3.activity.button30Min.setBackgroundResource(R.drawable.capsule_sape);
                binder3.activity.button30Min.setTextColor(Color.BLACK);

                binder3.activity.button45Min.setClickable(true);
                binder3.activity.button45Min.setBackgroundResource(R.drawable.capsule_sape);
                binder3.activity.button45Min.setTextColor(Color.BLACK);

                binder3.activity.button2Hours.setClickable(true);
                binder3.activity.button2Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder3.activity.button2Hours.setTextColor(Color.BLACK);

                binder3.activity.button4Hours.setClickable(true);
                binder3.activity.button4Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder3.activity.button4Hours.setTextColor(Color.BLACK);

                binder3.activity.button6Hours.setClickable(true);
                binder3.activity.button6Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder3.activity.button6Hours.setTextColor(Color.BLACK);

                binder3.activity.button8Hours.setClickable(true);
                binder3.activity.button8Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder3.activity.button8Hours.setTextColor(Color.BLACK);

                binder3.activity.button10Hours.setClickable(true);
                binder3.activity.button10Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder3.activity.button10Hours.setTextColor(Color.BLACK);

                binder3.activity.button12Hours.setClickable(true);
                binder3.activity.button12Hours.setBackgroundResource(R.drawable.capsule_sape);
                binder3.activity.button12Hours.setTextColor(Color.BLACK);

                // button1Hour is highlighted and made unclickable.
                binder3.activity.button1Hour.setClickable(false);
                binder3.activity.button1Hour.setBackgroundResource(R.drawable.capsule_sape_green);
                binder3.activity.button1Hour.setTextColor(Color.WHITE);

                // Shows the rounded background and turns the detail timer button green.
                binder3.activity.roundedTimerBackground.setVisibility(View.VISIBLE);
                binder3.activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2green);
                // 3600 s × 1000 = 3,600,000 ms, one hour; the third argument is 3, and the timer
                // is stored in timer1Hour.
                binder3.activity.timer1Hour = new CountdownButtonTimer(this, 3600L * 1000L, 3).start();
                break;
            // Kinds 12 to 18 hand the timer steps to private helpers: 12 two hours, 13 thirty
            // minutes, 14 forty-five minutes, 15 four hours, 16 five minutes, 17 six hours and 18
            // eight hours. Each helper reads the ListenerBinder from target itself.
            case 12:
                startTimer2Hours();
                break;
            case 13:
                startTimer30Min();
                break;
            case 14:
                startTimer45Min();
                break;
            case 15:
                startTimer4Hours();
                break;
            case 16:
                startTimer5Min();
                break;
            case 17:
                startTimer6Hours();
                break;
            case 18:
                startTimer8Hours();
                break;
            case 19:
                // target must be a MaterialCalendar. Because each call to setSelector passes the
                // other of the two values, repeated clicks switch back and forth between them.
                MaterialCalendar picker=(MaterialCalendar) target;
                // calendarSelector 2 passes 1 and calendarSelector 1 passes 2. Any other value does nothing.
                if (picker.calendarSelector==2) {
                    picker.setSelector(1);
                } else if(picker.calendarSelector==1) {
                    picker.setSelector(2);
                }
                break;
            case 20:
                // For kind 20, the clicked view must itself be a NavigationMenuItemView, because
                // the menu item is read from v, not from target.
                NavigationMenuItemView itemView = (NavigationMenuItemView) v;
                NavigationMenuHandler menuHandler = (NavigationMenuHandler) target;
                NavigationMenuItemAdapter listener = menuHandler.adapter;
                // Adapter updates are suspended before the item action runs. The null check allows
                // a menu handler whose adapter is not yet set.
                if (listener != null) {
                    listener.updateSuspended = true;
                }
                MenuEntry item = itemView.getItemData();
                // Runs the item's action with menuHandler as presenter and flags 0, and keeps the
                // boolean it returns for the check below.
                boolean existent = menuHandler.menu.performItemAction(item, menuHandler, 0);
                // The item becomes the checked one only if it is non-null, checkable and the
                // action call returned true. A non-checkable item runs its action without changing
                // which item is checked.
                boolean handledItem = (item != null && item.isCheckable() && existent);
                if (handledItem) {
                    // setCheckedItem is called while updateSuspended is still true.
                    menuHandler.adapter.setCheckedItem(item);
                }
                // adapter is read again rather than reusing the earlier value, so the flag is
                // cleared on whatever adapter menuHandler holds after the action has run.
                listener = menuHandler.adapter;
                if (listener != null) {
                    listener.updateSuspended = false;
                }
                // Only after updates resume is the menu view refreshed, once, with false, and only
                // when the checked item changed.
                if (handledItem) {
                    menuHandler.updateMenuView(false);
                }
                break;
            // Covers kind 1 and any kind not listed above. v must be a NavigationBarItemView and
            // target a NavigationBarMenuView.
            default:
                MenuEntry itemData = ((NavigationBarItemView) v).getItemData();
                NavigationBarMenuView menuView = (NavigationBarMenuView) target;
                // The action runs through the bar's menu with its presenter and flags 0. Only a
                // false result makes this branch mark the item checked; a true result leaves its
                // checked state unchanged here.
                if (!menuView.menu.performItemAction(itemData, menuView.presenter, 0)) {
                    itemData.setChecked(true);
                }
        }
    }
}

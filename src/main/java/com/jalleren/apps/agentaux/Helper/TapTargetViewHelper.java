/*
 * Runs one-time, step-by-step TapTargetView intros on several screens. Each step is gated by a
 * flag that is read with AgentAuxSharedPreferences.getBoolean and recorded with putBoolean, so it
 * is not shown again. Steps are chained: a step's target-click callback usually performs the
 * highlighted control's own click and then calls the next step, so the callbacks fix the order,
 * not the caller. The three builders at the bottom share one look, and none of them can be
 * dismissed by tapping outside the target. The static tapTargetView field holds the view built by
 * tapTargetViewThree so the floating skip button from addSkipView can dismiss it.
 */
package com.jalleren.apps.agentaux.Helper;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.gridlayout.widget.GridLayout;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * All members are static and take the Activity explicitly, so no instance is ever created and
 * every call reads resources and preferences through the Activity passed in.
 */
public class TapTargetViewHelper {

    /**
     * Shared by the two skippable intros (dashboard checkbox and compare button); each start
     * overwrites it, so a skip handler dismisses whichever of them was built last.
     */
    private static TapTargetView tapTargetView;
    /**
     * Callback a screen passes in to learn that a chained intro reached its last tapped target.
     */
    public interface IntroCompletionListener {
        void onIntroCompleted();
    }

    /**
     * Entry point for the dashboard favourites chain: checkbox, then switch on, then switch off,
     * then the third grid item.
     */
    public static void startFavouriteIntro(Activity activity, SwitchCompat favourite_Switch, CheckBox favourite_checkBox, GridLayout gridLayout) {
        showGridFavouriteCheckboxIntro(activity, activity.getResources().getString(R.string.add_favourite_company), activity.getResources().getString(R.string.select_favourite_company), favourite_Switch, favourite_checkBox, gridLayout);
    }

    /*______ 1st Check Box ______*/

    public static void showGridFavouriteCheckboxIntro(Activity activity, String intro_title, String intro_desc, SwitchCompat favouriteSwitch, CheckBox checkBox, GridLayout gridLayout) {
        // The whole step, skip button included, is skipped once the checkbox flag is recorded,
        // either by a target tap or by the skip path in clearDashboardShowcase.
        if (!AgentAuxSharedPreferences.getBoolean(activity, "checkbox_intro_shown")) {
            // Uses tapTargetViewThree rather than showTapTargetView because the returned view must
            // be kept in the static field for dashboardShowcaseSkip to dismiss; sizes are title
            // 20, description 16 and target radius 30.
            tapTargetView =  tapTargetViewThree(activity, checkBox, intro_title, intro_desc, 20, 16, 30,
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            // The real checkbox click runs first, so the screen reacts as if the
                            // user had tapped it, and only then is the intro advanced.
                            checkBox.performClick();
                            // The skip button belongs to the first step only, so it is removed
                            // before the switch step starts.
                            removeSkipView(activity);
                            AgentAuxSharedPreferences.putBoolean(activity, "checkbox_intro_shown");
                            // This hands off to the next step; if the switch is already checked,
                            // that step shows nothing and the chain stops here.
                            showFavouriteSwitchOnIntro(activity, favouriteSwitch, gridLayout);
                        }
                    });
            // Vertical margins are fractions of screen height: a top fraction of 0.05 on a 2000 px
            // screen gives a 100 px top margin and 0 px bottom margin, with the button centred
            // vertically at the start edge.
            addSkipView(activity, () -> dashboardShowcaseSkip(activity),Gravity.START | Gravity.CENTER_VERTICAL, 0.0, activity.getResources().getString(R.string.skip_intro), 0.05);
        }
    }

    /**
     * Dismisses the checkbox intro and records every dashboard step's flag, so none of the later
     * dashboard or favourite-tab steps appear.
     */
    public static void dashboardShowcaseSkip(Activity activity) {
        // Assumes tapTargetView still holds the dashboard view; if showCompareFabIntro ran later,
        // the field points at that view instead.
        tapTargetView.dismiss(true);
        clearDashboardShowcase(activity);
    }

    /**
     * Covers the flags read by the dashboard, grid, again-switch, policy-checkbox, favourite-tab
     * and finish steps, but not the summary or comparison flags. The
     * "fav_switch_again_intro_shown" key is written twice, which has no extra effect.
     */
    public static void clearDashboardShowcase(Activity activity){
        AgentAuxSharedPreferences.putBoolean(activity, "checkbox_intro_shown");
        AgentAuxSharedPreferences.putBoolean(activity, "favourite_Switch_On");
        AgentAuxSharedPreferences.putBoolean(activity, "Grid_Item_Intro_Shown");
        AgentAuxSharedPreferences.putBoolean(activity, "fav_switch_again_intro_shown");
        AgentAuxSharedPreferences.putBoolean(activity, "fav_Checkbox_intro_shown");
        AgentAuxSharedPreferences.putBoolean(activity, "fav_switch_again_intro_shown");
        AgentAuxSharedPreferences.putBoolean(activity, "again_favourite_Switch_On");
        AgentAuxSharedPreferences.putBoolean(activity, "fav_company_intro_shown");
        AgentAuxSharedPreferences.putBoolean(activity, "Favourite_Tab_Shown");
        AgentAuxSharedPreferences.putBoolean(activity, "finish_fav_shown");
    }

    /**
     * Builds a floating skip button over the whole window; onClick runs before the button removes
     * itself. fl_EndM and value are fractions of the screen height used as the bottom and top
     * margins.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private static void addSkipView(Activity activity, Runnable onClick, int gravity, Double fl_EndM, String displayName, Double value) {
        Button skipButton = new Button(activity);
        skipButton.setText(displayName);
        // removeSkipView finds the button by this tag, so only one skip button should be on screen
        // at a time; a lookup returns just the first match.
        skipButton.setTag("skipViewTag");
        skipButton.setTextColor(activity.getResources().getColor(R.color.white));
        skipButton.setBackground(activity.getResources().getDrawable(R.drawable.button_circle, null));
        skipButton.setTextSize(14);
        skipButton.setPadding(20, 20, 20, 20);

        // The caller's action runs first, then the button removes itself, so the action can still
        // reach the button if it needs to.
        skipButton.setOnClickListener(view -> {
            onClick.run();
            removeSkipView(activity);
        });

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // The height comes from the default display's metrics, so the margins scale with the
        // physical screen height rather than with the decor view's size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        // The cast truncates: 0.05 of a 1999 px height is 99.95, which becomes 99.
        int bottomMargin = (int) (screenHeight * fl_EndM);
        int topMargin = (int) (screenHeight * value);

        layoutParams.gravity = gravity;
        // The right margin of 20 px keeps the button off the edge when the gravity is END; with
        // START gravity it has no visible effect.
        layoutParams.setMargins(0, topMargin, 20, bottomMargin);

        // The button is added hidden now and shown 500 ms later. If removeSkipView takes it away
        // before then, it is not shown.
        skipButton.setVisibility(View.INVISIBLE);
        ((FrameLayout) activity.getWindow().getDecorView().getRootView()).addView(skipButton, layoutParams);
        // A no-argument Handler binds to the calling thread's Looper, so this must be called on a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(() -> {
            // A null parent means removeSkipView already detached the button within the 500 ms, so
            // it is neither shown nor animated.
            if (skipButton.getParent() == null) {
                return;
            }
            skipButton.setVisibility(View.VISIBLE);
            // A bounce in pixels whose swing shrinks from 25 to 15 to 6 before returning to 0. The
            // cycle lasts 3 seconds and restarts forever, and it ends only when the view is
            // detached.
            ObjectAnimator animator = ObjectAnimator.ofFloat(skipButton, "translationY", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
            animator.setDuration(3000);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.start();

        }, 500);

    }

    /**
     * Safe to call when no skip button exists; the lookup then returns null and nothing happens.
     */
    private static void removeSkipView(Activity activity) {
        View decorView = activity.getWindow().getDecorView().getRootView();
        // Searches the whole window hierarchy from its root for the tag set in addSkipView.
        View skipView = decorView.findViewWithTag("skipViewTag");
        if (skipView != null) {
            ViewGroup parentView = (ViewGroup) skipView.getParent();
            if (parentView != null) {
                parentView.removeView(skipView);
            }
        }
    }

    /*------------ 2nd Switch Favourite Intro -----------*/

    private static void showFavouriteSwitchOnIntro(Activity activity, SwitchCompat favourite_Switch, GridLayout gridLayout) {
        // The flag is recorded only when the user taps the switch target, so leaving the screen
        // earlier shows this step again next time.
        if (!AgentAuxSharedPreferences.getBoolean(activity, "favourite_Switch_On")) {
            // Tablets get a larger target ring: the shared base radius plus 30, while phones get
            // the base minus 10.
            int showcaseRadius = activity.getResources().getBoolean(R.bool.isTablet) ?
                    AgentAuxUtils.showcaseRadiusValue + 30 : AgentAuxUtils.showcaseRadiusValue - 10;
            // The step only makes sense while the switch is off, because tapping the target turns
            // it on through performClick.
            if (!favourite_Switch.isChecked()) {
                showTapTargetView(activity, favourite_Switch, activity.getResources().getString(R.string.switch_favourite),
                        activity.getResources().getString(R.string.load_fav_company), showcaseRadius, () -> {
                            favourite_Switch.performClick();
                            AgentAuxSharedPreferences.putBoolean(activity, "favourite_Switch_On");
                            showFavouriteSwitchOffIntro(activity, favourite_Switch, gridLayout);
                        });
            }
        }
    }

    /**
     * Shows the switch-off step while the switch is on. Tapping its target turns the switch off
     * and moves the intro to the third child of the grid.
     */
    public static void showFavouriteSwitchOffIntro(Activity activity, SwitchCompat favourite_Switch, GridLayout favouriteGridLayout) {
        int showcaseRadius = activity.getResources().getBoolean(R.bool.isTablet) ?
                AgentAuxUtils.showcaseRadiusValue + 30 : AgentAuxUtils.showcaseRadiusValue - 10;
        // There is no flag check here, so this step shows whenever it is called with the switch
        // checked, including after showFavouriteSwitchOnIntro.
        if (favourite_Switch.isChecked()) {
            // Targets the switch by its screen bounds, captured right now with
            // getSwitchCompatRect, instead of by the view. If the layout later moves the switch,
            // the ring stays at the old place.
            showTapTargetViewTwo(activity, getSwitchCompatRect(favourite_Switch),
                    activity.getResources().getString(R.string.unset_favourite), activity.getResources().getString(R.string.load_all_company_policy), showcaseRadius,
                    () -> {
                        favourite_Switch.performClick();
                        // Index 2 is the third child of the grid; the grid step highlights
                        // whatever view sits there once the favourites filter is switched off.
                        View gridItemView = favouriteGridLayout.getChildAt(2);
                        showGridItemIntro(activity, gridItemView, activity.getResources().getString(R.string.company_intro));
                    });

        }
    }

    /*------------ 4th Switch Favourite Intro -----------*/

    public static void againFavouriteSwitchOnIntro(Activity activity, SwitchCompat again_favourite_Switch, IntroCompletionListener listener) {
        // Unlike the first switch step, this one does not check isChecked, so tapping the target
        // toggles the switch from whatever state it is in.
        boolean againShowcase = AgentAuxSharedPreferences.getBoolean(activity, "again_favourite_Switch_On");
        int showcaseRadius = activity.getResources().getBoolean(R.bool.isTablet) ?
                AgentAuxUtils.showcaseRadiusValue + 30 : AgentAuxUtils.showcaseRadiusValue - 10;
        if (!againShowcase) {
            showTapTargetView(
                    activity, again_favourite_Switch, activity.getResources().getString(R.string.switch_favourite_again),
                    activity.getResources().getString(R.string.load_fav_company_policy), showcaseRadius,
                    () -> {
                        again_favourite_Switch.performClick();
                        AgentAuxSharedPreferences.putBoolean(activity, "again_favourite_Switch_On");
                        if (listener != null) {
                            listener.onIntroCompleted();
                        }
                    }
            );
        }
    }

    /**
     * Runs the again-switch step only after the "fav_switch_again_intro_shown" flag exists; the
     * policy checkbox step and clearDashboardShowcase are what record it.
     */
    public static void checkAndShowAgainFavouriteSwitchIntro(Activity activity, SwitchCompat again_favourite_Switch, IntroCompletionListener listener) {
        boolean isIntroShown = AgentAuxSharedPreferences.getBoolean(activity, "fav_switch_again_intro_shown");
        if (isIntroShown) {
            againFavouriteSwitchOnIntro(activity, again_favourite_Switch, listener);
            // Rewriting the flag after the call keeps it recorded; whether the step itself repeats
            // is governed by "again_favourite_Switch_On" inside againFavouriteSwitchOnIntro.
            AgentAuxSharedPreferences.putBoolean(activity, "fav_switch_again_intro_shown");
        }
    }

    /*__________ Fav Policy Checkbox __________*/

    public static void showPolicyFavCheckboxIntro(Activity activity, CheckBox policyFavCheckbox) {
        // The tap handler records this flag first, then clicks the checkbox. It then records the
        // flag that unlocks checkAndShowAgainFavouriteSwitchIntro and finishes the Activity.
        if (!AgentAuxSharedPreferences.getBoolean(activity, "fav_Checkbox_intro_shown")) {
            showTapTargetView(activity, policyFavCheckbox, activity.getString(R.string.fav_policy_intro),
                    activity.getString(R.string.check_fav_policy_des), 30, () -> {
                        AgentAuxSharedPreferences.putBoolean(activity, "fav_Checkbox_intro_shown");
                       policyFavCheckbox.performClick();
                       // Recording this here is what lets the screen the user returns to run the
                       // again-switch intro through checkAndShowAgainFavouriteSwitchIntro.
                       AgentAuxSharedPreferences.putBoolean(activity, "fav_switch_again_intro_shown");
                        // Finishing the Activity is the last action, so the flags above are
                        // already written when the previous screen resumes.
                        activity.finish();
                    });
        }
    }

    /*------------ Grid Item Intro -----------*/

    public static void showGridItemIntro(Activity activity, View view, String intro_title) {
        // The grid radius has no phone reduction: tablets use the base plus 40, phones use the
        // base itself.
        if (!AgentAuxSharedPreferences.getBoolean(activity, "Grid_Item_Intro_Shown")) {
            int showcaseRadius = activity.getResources().getBoolean(R.bool.isTablet) ?
                    AgentAuxUtils.showcaseRadiusValue + 40 : AgentAuxUtils.showcaseRadiusValue;
            showTapTargetView(activity, view, intro_title, activity.getResources().getString(R.string.grid_company_description), showcaseRadius, view::performClick);
            // The flag is written as soon as the target is shown, before any tap, so this step
            // appears at most once even if the user leaves without tapping.
            AgentAuxSharedPreferences.putBoolean(activity, "Grid_Item_Intro_Shown");
        }
    }

    /*------------ Company Item Layout Intro -----------*/

    private static void showFavCompanyTabTapTarget(Activity activity, TabLayout tabLayout, SwitchCompat favourite_Switch, GridLayout favouriteGridLayout) {
        // Only the first tab's custom view is highlighted. When no first tab exists, the chain
        // skips straight to the policy tab step.
        if (tabLayout.getTabCount() > 0 && tabLayout.getTabAt(0) != null) {
            int showcaseRadius = activity.getResources().getBoolean(R.bool.isTablet) ?
                    AgentAuxUtils.showcaseRadiusValue + 20 : AgentAuxUtils.showcaseRadiusValue - 10;
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            // Already known non-null from the check above; this only states it to the compiler.
            Objects.requireNonNull(tab);
            showTapTargetView(activity, tab.getCustomView(),
                    activity.getResources().getString(R.string.tap_fav_company),
                    activity.getResources().getString(R.string.tap_fav_company_description),
                    showcaseRadius, () -> {
                        // Selecting the tab in code mirrors the user's tap, then the flag is
                        // recorded and the chain moves to the second tab.
                        tabLayout.getTabAt(0).select();
                        markFavCompanyIntroShown(activity);
                        showFavPolicyTabTapTarget(activity, tabLayout, favourite_Switch, favouriteGridLayout);
                    });
        } else {
            // Keeps the chain going when the tab layout is empty.
            showFavPolicyTabTapTarget(activity, tabLayout, favourite_Switch, favouriteGridLayout);
        }
    }

    /**
     * Records the company-tab flag; the tab steps themselves never read it, only
     * clearDashboardShowcase writes it too.
     */
    private static void markFavCompanyIntroShown(Activity activity) {
        AgentAuxSharedPreferences.putBoolean(activity, "fav_company_intro_shown");
    }

    /*------------ Policy Item Layout Intro -----------*/

    private static void showFavPolicyTabTapTarget(Activity activity, TabLayout tabLayout, SwitchCompat favourite_Switch, GridLayout favouriteGridLayout) {
        // Needs at least two tabs; otherwise the chain goes straight to the finish step.
        if (tabLayout.getTabCount() > 1 && tabLayout.getTabAt(1) != null) {
            int showcaseRadius = activity.getResources().getBoolean(R.bool.isTablet) ?
                    AgentAuxUtils.showcaseRadiusValue + 20 : AgentAuxUtils.showcaseRadiusValue - 10;
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            Objects.requireNonNull(tab);
            showTapTargetView(activity, tab.getCustomView(),
                    activity.getResources().getString(R.string.tap_fav_policy),
                    activity.getResources().getString(R.string.tap_fav_policy_description),
                    showcaseRadius, () -> {
                        tabLayout.getTabAt(1).select();
                        // After the policy tab is selected, the last step offers to turn the
                        // favourites switch back off.
                        finishFavouriteIntro(activity, favourite_Switch, favouriteGridLayout);
                    });
        } else {
            finishFavouriteIntro(activity, favourite_Switch, favouriteGridLayout);
        }
    }

    /**
     * Last step of the favourite-tab chain; it shows only while the switch is on and has its own
     * flag, recorded on tap.
     */
    public static void finishFavouriteIntro(Activity activity, SwitchCompat favouriteSwitch, GridLayout gridLayout) {
        boolean isIntroShown = AgentAuxSharedPreferences.getBoolean(activity, "finish_fav_shown");
        if (!isIntroShown) {
            int showcaseRadius = activity.getResources().getBoolean(R.bool.isTablet) ?
                    AgentAuxUtils.showcaseRadiusValue + 30 : AgentAuxUtils.showcaseRadiusValue - 10;
            // When the switch is off nothing is shown and the flag stays unrecorded, so a later
            // call with the switch on can still show it.
            if (favouriteSwitch.isChecked()) {
                showTapTargetViewTwo(activity,
                        getSwitchCompatRect(favouriteSwitch),
                        activity.getResources().getString(R.string.unset_favourite1),
                        activity.getResources().getString(R.string.finish_fav_showcase_desc),
                        showcaseRadius, () -> {
                            favouriteSwitch.performClick();
                            AgentAuxSharedPreferences.putBoolean(activity, "finish_fav_shown");
                        });
            }
        }
    }

    /*------------ Summary Intro -----------*/

    public static void showSummaryShareIntro(Activity activity, Menu menuItem, IntroCompletionListener listener) {
        // Shows the quote-view menu item first and then, from its tap callback, the share item.
        // The flag is recorded only after the second tap.
        if (!AgentAuxSharedPreferences.getBoolean(activity, "summary_share_intro_shown")) {
            // Looked up before the first target is shown, so the second step reuses the same
            // MenuItem; a null item makes showSharemenu skip that step silently.
            MenuItem shareViewMenu = menuItem.findItem(R.id.action_share_compare);
            showSharemenu(activity, menuItem.findItem(R.id.action_quote_view),
                    activity.getString(R.string.title_view_quote), activity.getString(R.string.desc_view_quote),
                    () -> showSharemenu(activity, shareViewMenu, activity.getString(R.string.title_summary_share),
                            activity.getString(R.string.desc_summary_share),
                            () -> {
                                // The listener is called without a null check, so callers must
                                // pass one.
                                listener.onIntroCompleted();
                                AgentAuxSharedPreferences.putBoolean(activity, "summary_share_intro_shown");
                            }));
        }
    }

    /**
     * Waits for a layout pass in which the menu item's view can be found by its item id, then
     * shows the target once. Until then the listener stays registered and re-checks on each layout
     * pass.
     */
    private static void showSharemenu(Activity activity, MenuItem menuItem, String title, String description, Runnable onClick) {
        if (menuItem != null) {
            // Menu item views may not exist yet when the options menu is created, which is why the
            // lookup is deferred to a global layout callback.
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View menuView = activity.findViewById(menuItem.getItemId());
                    if (menuView != null) {
                        showTapTargetView(activity, menuView, title, description, 30, onClick);
                        // Removing itself right after showing keeps later layout passes from
                        // stacking more targets on the same item.
                        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /*_____________ SummaryShowCase Button Intro _____________ */

    public static void showCompareFabIntro(Activity activity, Button compareFab) {
        // Same pattern as the dashboard checkbox: a skippable target built by tapTargetViewThree,
        // with a larger ring of radius 60 around the button.
        if (!AgentAuxSharedPreferences.getBoolean(activity, "comparefab_intro_shown")) {
            tapTargetView = tapTargetViewThree(activity,  compareFab, activity.getResources().getString(R.string.title_policy_compare_btn),
                    activity.getResources().getString(R.string.desc_policy_compare_btn), 25, 16, 60,
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            compareFab.performClick();
                            removeSkipView(activity);
                            AgentAuxSharedPreferences.putBoolean(activity, "comparefab_intro_shown");
                        }
                    });
            // Both margin fractions are 0.0 here, so the skip button sits flush at the vertical
            // centre of the start edge.
            addSkipView(activity, () -> summaryShowcaseSkip(activity),Gravity.START | Gravity.CENTER_VERTICAL, 0.0, activity.getResources().getString(R.string.skip_intro), 0.0);
        }
    }

    /**
     * Dismisses the view held in the shared field and records only the compare-button flag; no
     * other step is affected.
     */
    public static void summaryShowcaseSkip(Activity activity) {
        tapTargetView.dismiss(true);
        AgentAuxSharedPreferences.putBoolean(activity, "comparefab_intro_shown");
    }

    /*____________ Comparison Screen_______________*/

    public static void policyTabLayoutIntro (Activity activity, TabLayout tabLayout) {
        // The flag is recorded right after the first tab step is shown, not on tap, so this chain
        // starts at most once.
        if (!AgentAuxSharedPreferences.getBoolean(activity, "policy_tab_intro_shown")) {
            showCalculatorTabTapTarget(activity, tabLayout);
            // Running this after showCalculatorTabTapTarget means the flag is written even when no
            // tab target could be shown.
            AgentAuxSharedPreferences.putBoolean(activity, "policy_tab_intro_shown");
        }
    }

    /**
     * Comparison tabs use a smaller ring than the favourite tabs: the base radius on tablets and
     * the base minus 20 on phones.
     */
    private static void showCalculatorTabTapTarget(Activity activity, TabLayout tabLayout) {
        int showcaseRadius = activity.getResources().getBoolean(R.bool.isTablet) ?
                AgentAuxUtils.showcaseRadiusValue :AgentAuxUtils.showcaseRadiusValue - 20;
        if (tabLayout.getTabCount() > 0 && tabLayout.getTabAt(0) != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            Objects.requireNonNull(tab);
            showTapTargetView(activity, tab.getCustomView(),
                    activity.getResources().getString(R.string.calculator),
                    activity.getResources().getString(R.string.desc_calculator_tab),
                    showcaseRadius, () -> {
                        tabLayout.getTabAt(0).select();
                        showPolicyDetailsTabTapTarget(activity, tabLayout);
                    });
        } else {
            showPolicyDetailsTabTapTarget(activity, tabLayout);
        }
    }

    public static void showPolicyDetailsTabTapTarget(Activity activity, TabLayout tabLayout) {
        int showcaseRadius = activity.getResources().getBoolean(R.bool.isTablet) ?
                AgentAuxUtils.showcaseRadiusValue :AgentAuxUtils.showcaseRadiusValue - 20;
        // getTabAt returns null for an out-of-range index, so a layout with only one tab falls
        // through to the third-tab step, which then shows nothing.
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        if (tab != null) {
            // The label is read from a TextView with id tab inside the tab's view; if it is
            // missing, this step and every step after it are skipped.
            TextView tabView = tab.view.findViewById(R.id.tab);
            if (tabView != null) {
                String tabText = tabView.getText().toString();
                // The second tab's label decides the wording. When it matches the info string, the
                // chain continues to the third tab. Otherwise it is treated as a change-company
                // tab and the chain ends after its tap.
                if (tabText.equalsIgnoreCase(activity.getResources().getString(R.string.info))) {
                    showTapTargetView(activity, tab.getCustomView(),
                            activity.getResources().getString(R.string.info),
                            activity.getResources().getString(R.string.desc_BandC_tab),
                            showcaseRadius, () -> {
                                tab.select();
                                showSwitchPolicyTabTapTarget(activity, tabLayout);
                            });
                } else {
                    // This branch only selects the tab on tap and does not continue to
                    // showSwitchPolicyTabTapTarget.
                    showTapTargetView(activity, tab.getCustomView(),
                            activity.getResources().getString(R.string.change_company),
                            activity.getResources().getString(R.string.desc_switch_com_tab),
                            showcaseRadius, tab::select);
                }
            }
        } else {
            // With no second tab the intro still tries the third one.
            showSwitchPolicyTabTapTarget(activity, tabLayout);
        }
    }

    /**
     * Final comparison-tab step; it needs at least three tabs and does nothing otherwise.
     */
    private static void showSwitchPolicyTabTapTarget(Activity activity, TabLayout tabLayout) {
        int showcaseRadius = activity.getResources().getBoolean(R.bool.isTablet) ?
                AgentAuxUtils.showcaseRadiusValue :AgentAuxUtils.showcaseRadiusValue - 20;
        // Re-fetches tab 2 inside the tap lambda rather than capturing the checked reference; both
        // refer to the same index.
        if (tabLayout.getTabCount() > 2 && tabLayout.getTabAt(2) != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(2);
            Objects.requireNonNull(tab);
            showTapTargetView(activity, tab.getCustomView(),
                    activity.getResources().getString(R.string.change_policy),
                    activity.getResources().getString(R.string.desc_switch_policy_tab),
                    showcaseRadius, () -> tabLayout.getTabAt(2).select());
        }
    }

    /**
     * Runs the expand-button intro, then the menu-item intros once its target is tapped.
     */
    public static void showMenuIntros(Activity activity, Menu menuItem) {
        showCompareExpendIntro(activity, () -> showMenuItemIntros(activity, menuItem));
    }

    /**
     * The button is looked up by id each call. The listener must be non-null because it is called
     * after the button's own click and before the flag is recorded.
     */
    public static void showCompareExpendIntro(Activity activity, IntroCompletionListener listener) {
        if (!AgentAuxSharedPreferences.getBoolean(activity, "compare_expend_intro")) {
            View expend_compare_button = activity.findViewById(R.id.extent_button);
            showTapTargetView(activity, expend_compare_button,
                    activity.getResources().getString(R.string.title_expend_view),
                    activity.getResources().getString(R.string.desc_expend_view), 20, () -> {
                        expend_compare_button.performClick();
                        listener.onIntroCompleted();
                        AgentAuxSharedPreferences.putBoolean(activity, "compare_expend_intro");
                    });
        }
    }

    /**
     * The flag is written right after the first menu target is requested. Because that target
     * waits for layout, the flag is usually recorded before anything appears.
     */
    public static void showMenuItemIntros(Activity activity, Menu menuItem) {
        if (!AgentAuxSharedPreferences.getBoolean(activity, "isMenuItemIntroShown")) {
            showMenuCompareTableIntro(activity, menuItem);
            AgentAuxSharedPreferences.putBoolean(activity, "isMenuItemIntroShown");
        }
    }

    /**
     * Last menu step: clicks the share item when its target is tapped, then runs an empty
     * follow-up.
     */
    public static void showMenuCompareShareIntro(Activity activity, Menu menuItem) {
        MenuItem shareItemView = menuItem.findItem(R.id.action_share_compare);
        showTapTargetViewComparemenu(activity, shareItemView, activity.getString(R.string.title_compare_share),
                activity.getString(R.string.desc_compare_share), () -> {});
    }

    /**
     * Highlights the table item first; its tap clicks the item and then chains to the share item
     * step.
     */
    public static void showMenuCompareTableIntro(Activity activity, Menu menuItem) {
        MenuItem tableItemView = menuItem.findItem(R.id.action_quote_view);
        showTapTargetViewComparemenu(activity, tableItemView, activity.getString(R.string.title_compare_table),
                activity.getString(R.string.desc_compare_table), () -> showMenuCompareShareIntro(activity, menuItem));
    }

    /*_____________ Favourite Tab Layout Intro _____________ */

    public static void showTapTargetForFavTabs(Activity activity, TabLayout tabLayout, SwitchCompat favouriteSwitch, GridLayout favouriteGridLayout) {
        // As with the other tab chains, the flag is recorded as soon as the first step is
        // requested, not when the user finishes the tabs.
        if (!AgentAuxSharedPreferences.getBoolean(activity, "Favourite_Tab_Shown")) {
            showFavCompanyTabTapTarget(activity, tabLayout, favouriteSwitch, favouriteGridLayout);
            AgentAuxSharedPreferences.putBoolean(activity, "Favourite_Tab_Shown");
        }
    }

    /*___________ Show circular tap target view ___________*/

    public static void showTapTargetView(Activity activity, View view, String title, String description, int radius, Runnable onClick) {
        // Shared view-anchored target. Tapping outside does nothing because cancelable is false,
        // so only a tap on the target, or the skip button where one exists, moves on.
        TapTargetView.showFor(activity,
                TapTarget.forView(view, title, description)
                        .outerCircleColor(R.color.colorPrimary)
                        .outerCircleAlpha(0.99f)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(20)
                        .titleTextColor(R.color.white)
                        .descriptionTextSize(16)
                        .descriptionTextColor(R.color.white)
                        .descriptionTextAlpha(0.99f)
                        .textColor(R.color.white)
                        .dimColor(R.color.black)
                        .drawShadow(true)
                        .cancelable(false)
                        .tintTarget(true)
                        .transparentTarget(true)
                        .targetRadius(radius),
                new TapTargetView.Listener() {
                    // Only target taps are handled; other listener events keep the library's
                    // default behaviour.
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        // The library's default target-click handling runs before the step's own
                        // action, and onClick must not be null here.
                        super.onTargetClick(view);
                        // This is where each chained step calls the next, so any exception thrown
                        // here stops the chain.
                        onClick.run();
                    }
                });
    }

    /*___________ Show Bound Tap Target view ___________*/

    private static void showTapTargetViewTwo(Activity activity, Rect bounds, String title, String description, int radius, Runnable onClick) {

        // Bounds-anchored variant used for the switch. It sets no colours or text sizes, so those
        // come from the library defaults rather than the app's primary colour.
        TapTargetView.showFor(activity,
                TapTarget.forBounds(bounds, title, description)
                        .outerCircleAlpha(0.99f)
                        .descriptionTextAlpha(0.99f)
                        .cancelable(false)
                        .drawShadow(true)
                        .transparentTarget(true)
                        .targetRadius(radius),
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // Unlike showTapTargetView, a null onClick is allowed here.
                        if (onClick != null) {
                            onClick.run();
                        }
                    }
                });
    }

    /*_________ Get SwitchCompat bound __________*/

    private static Rect getSwitchCompatRect(SwitchCompat switchCompat) {
        // getLocationOnScreen fills in the view's top-left corner in screen pixels. For example,
        // (100, 400) with a 120 x 60 switch gives Rect(100, 400, 220, 460).
        int[] location = new int[2];
        switchCompat.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // The rectangle is only correct once the switch has been laid out; before that its width
        // and height are 0 and the rectangle collapses to a point.
        int left = x;
        int top = y;
        int right = x + switchCompat.getWidth();
        int bottom = y + switchCompat.getHeight();

        return new Rect(left, top, right, bottom);
    }

    /**
     * Like showSharemenu, but the tap also performs the menu item view's click before the
     * follow-up runs, so the item's own action fires as part of the intro.
     */
    private static void showTapTargetViewComparemenu(Activity activity, MenuItem menuItem, String title, String description, Runnable onClick) {
        if (menuItem != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View menuView = activity.findViewById(menuItem.getItemId());
                    if (menuView != null) {
                        // The ring radius is fixed at 30, whatever the device type.
                        showTapTargetView(activity, menuView, title, description, 30, () -> {
                                    menuView.performClick();
                                    onClick.run();
                                });
                        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }


    /*----------- Intro View with required colors and sizes -----------*/

    private static TapTargetView tapTargetViewThree(Activity activity, View view, String title, String description, int titleTextSize, int descTextSize, int targetRadius, TapTargetView.Listener listener) {
        // Same styling as showTapTargetView, with caller-chosen text sizes and radius. It returns
        // the created view and takes the caller's listener directly, so the caller alone decides
        // what a target tap does.
        return TapTargetView.showFor(activity,
                TapTarget.forView(view, title, description)
                        .outerCircleColor(R.color.colorPrimary)
                        .outerCircleAlpha(0.99f)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(titleTextSize)
                        .titleTextColor(R.color.white)
                        .descriptionTextSize(descTextSize)
                        .descriptionTextColor(R.color.white)
                        .descriptionTextAlpha(0.99f)
                        .textColor(R.color.white)
                        .dimColor(R.color.black)
                        .drawShadow(true)
                        .transparentTarget(true)
                        .cancelable(false)
                        .targetRadius(targetRadius)
                        .tintTarget(true),
                listener
        );
    }
}

/*
 * Routes several unrelated click actions through one listener class: the action code picks how the
 * stored target is cast and what happens, from navigating between the best and home screens and
 * toggling file lists to handling a star rating and advancing an image carousel. The rating branch
 * saves a preference, then either navigates to the content screen or starts an in-app review
 * request whose result goes to AppRatingHandler.
 */
package ixvatia.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.mc.pedition.bed.wars.R;
import com.elrira.project.ixvatia.fragments.best.BestFragment;
import com.elrira.project.ixvatia.fragments.content.ContentFragment;
import com.elrira.project.ixvatia.fragments.home.HomeFragment;
import com.elrira.project.ixvatia.fragments.rateus.RateUsFragment;

import data.RateUsSettings;

import helpers.NavigationHelper;

import app.fragments.loader.AppRatingHandler;

import runtime.Intrinsics;

import oblanex.internal.AppUtils;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

public final class NavClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes: 0 best to home, 1 toggle files, 2 home to best, 3 submit rating, anything else
        // next carousel item.
        switch (this.action) {
            case 0:
                BestFragment bestFragment = (BestFragment) this.target;
                Intrinsics.checkNotNullParameter("this$0", bestFragment);
                NavigationHelper.controllerFor(bestFragment).navigate(R.id.homeFragment);
                return;
            case 1:
                ContentFragment contentFragment = (ContentFragment) this.target;
                contentFragment.toggleFiles();
                return;
            case 2:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter("this$0", homeFragment);
                NavigationHelper.controllerFor(homeFragment).navigate(R.id.bestFragment);
                return;
            case 3:
                final RateUsFragment rateUsFragment = (RateUsFragment) this.target;
                Intrinsics.checkNotNullParameter("this$0", rateUsFragment);
                // A rating of zero falls through to the bare return and changes nothing.
                if (rateUsFragment.getBinding().ratingBar.getRating() > 0.0f) {
                    Context context = rateUsFragment.requireContext();
                    // The prompt flag is cleared and saved under "ixvatia_rate_us" before branching,
                    // so any non-zero rating stops further prompts.
                    RateUsSettings.showRateUs = false;
                    context.getSharedPreferences("ixvatia", 0).edit().putBoolean("ixvatia_rate_us", RateUsSettings.showRateUs).apply();
                    rateUsFragment.rated = true;
                    // Ratings below 4, for example 3.5, go straight to the content screen; 4 and
                    // above continue to the Play review request.
                    if (rateUsFragment.getBinding().ratingBar.getRating() < 4.0f) {
                        NavigationHelper.controllerFor(rateUsFragment).navigate(R.id.action_rateUsFragment_to_contentFragment);
                        return;
                    }
                    final Context reviewContext = rateUsFragment.requireContext();
                    // Sets the Play Core dialog wrapper activity in this package to enabled before
                    // the review request is made.
                    AppUtils.setComponentState(reviewContext.getPackageManager(),
                            new ComponentName(reviewContext.getPackageName(),
                            "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
                    Context applicationContext = reviewContext.getApplicationContext();
                    // Falls back to the fragment's context if getApplicationContext() returns
                    // null.
                    Context serviceContext = applicationContext != null ? applicationContext : reviewContext;
                    final ReviewManager reviewManager = ReviewManagerFactory.create(serviceContext);
                    Task<ReviewInfo> reviewTask = reviewManager.requestReviewFlow();
                    Intrinsics.checkNotNullExpressionValue("reviewManager.requestReviewFlow()", reviewTask);
                    // The handler is given the same manager that issued the request, together with
                    // the fragment.
                    final AppRatingHandler appRatingHandler = new AppRatingHandler(reviewManager, rateUsFragment);
                    // The rating handler receives the review flow result on the main thread.
                    reviewTask.addOnCompleteListener(appRatingHandler::launchReviewFlow);
                    return;
                }
                return;
            default:
                // Moves the carousel one virtual position past the current one, for example from 5
                // to 6.
                ImageCarousel imageCarousel = (ImageCarousel) this.target;
                Intrinsics.checkNotNullParameter("this$0", imageCarousel);
                imageCarousel.setCurrentVirtualPosition(imageCarousel.getCurrentVirtualPosition() + 1);
                return;
        }
    }

    /**
     * The target must be the type the action code expects; the cast only happens in onClick, so a
     * mismatch surfaces at click time.
     */
    public NavClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}

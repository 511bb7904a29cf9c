/*
 * Drives a curved collapsible header. Construction finds the views in the fragment's view,
 * disables drag gestures on the app bar, colours the toolbar and status bar from the lightTheme
 * flag, and registers itself with the collapsible frame. The frame then calls onFrameMeasured to
 * size the curve and onCollapseFactorUpdate to fade the subtitle and change the curve as the
 * header collapses. onDestroy unregisters the helper. Without a collapsible frame in the layout,
 * nothing is set up and the view fields stay null.
 */
package com.brivivel.android.app.utils.helpers;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BottomCurveView;
import com.brivivel.android.app.widget.CollapsibleFrame;
import com.brivivel.android.app.widget.behavior.FixAppBarLayoutBehavior;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CurveHeaderCollapseHelperImpl implements CollapsibleFrame.CollapseHelper {

    private final boolean lightTheme;
    private final AppearanceSettings.Colors colors;
    private final View decorView;
    private CollapsibleFrame collapsibleFrame;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private Toolbar toolbar;
    private BottomCurveView backgroundView;
    private View expandedSubtitle;
    /**
     * Captured from the layout, so the fade scales down from the designed alpha rather than from
     * 1.
     */
    private float initialSubtitleAlpha;

    public CurveHeaderCollapseHelperImpl(BaseAppFragment fragment,
                                         AppearanceSettings.Colors colors,
                                         boolean lightTheme) {
        this.lightTheme = lightTheme;
        this.colors = colors;
        decorView = fragment.getActivity().getWindow().getDecorView();
        // fragment.getView() must already exist, so construct this only after the fragment's view
        // is created.
        init(fragment.getView());
    }

    private void init(View v) {
        collapsibleFrame = v.findViewById(R.id.collapsible_frame);

        if (collapsibleFrame != null) {
            AppBarLayout appBarLayout = v.findViewById(R.id.appbar);

            //disable toolbar drag gestures
            FixAppBarLayoutBehavior.disableDragGestures(appBarLayout);

            collapsingToolbarLayout = v.findViewById(R.id.collapsing_toolbar);
            // Once the frame exists, the app bar, toolbar, background view and subtitle are
            // assumed present; a missing one fails with a NullPointerException in the calls below.
            toolbar = collapsingToolbarLayout.findViewById(R.id.toolbar);
            backgroundView = collapsibleFrame.findViewById(R.id.background_view);

            expandedSubtitle = collapsibleFrame.findViewById(R.id.expanded_subtitle);
            initialSubtitleAlpha = expandedSubtitle.getAlpha();

            updateToolbarColors();
            updateStatusBarTextColor();

            collapsibleFrame.setCollapseHelper(this);
        }
    }

    private void updateToolbarColors() {
        // With lightTheme the navigation icon and collapsed title are white. Otherwise they take
        // colors.foreground() and colors.text().
        int navigationIconColor = lightTheme ? Color.WHITE : colors.foreground();
        int collapsedTitleTextColor = !lightTheme ? colors.text() : Color.WHITE;

        toolbar.setNavigationIcon(Utils.tintedDrawable(toolbar.getNavigationIcon(), navigationIconColor));
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        // The collapsing toolbar is given the same background drawable instance as the curve view.
        collapsingToolbarLayout.setBackground(backgroundView.getBackground());
        collapsingToolbarLayout.setCollapsedTitleTextColor(collapsedTitleTextColor);
    }

    private void updateStatusBarTextColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && decorView != null) {
            int flags = decorView.getSystemUiVisibility();
            // With lightTheme the light-status-bar flag is cleared, giving light status bar icons.
            // Otherwise it is set for dark icons. The flag exists only from API 23, hence the
            // version check.
            flags = lightTheme
                    ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    public void onDestroy() {
        if (collapsibleFrame != null) {
            // Clearing the frame's reference stops further measure and collapse callbacks into
            // this helper.
            collapsibleFrame.setCollapseHelper(null);
        }
    }

    @Override
    public void onFrameMeasured() {
        double backViewHeight = backgroundView.getMeasuredHeight();
        double backViewWidth = backgroundView.getMeasuredWidth();
        // Radius is width² / (2 × height), computed in double. Example: width 1080 and height 270
        // give 1166400 / 540 = 2160. A height of 0 yields Infinity, not an exception.
        backgroundView.setCurveRadius((float)(Math.pow(backViewWidth, 2) / (2 * backViewHeight)));
    }

    @Override
    public void onCollapseFactorUpdate(float newFactor) {
        final float animFactor = AnimationUtils.DECELERATE_INTERPOLATOR
                .getInterpolation(newFactor);

        // Example: animFactor 0.5 with an initial alpha of 0.8 gives a subtitle alpha of 0.4 and a
        // curve factor of 0.5.
        updateSubtitleAlpha(animFactor);
        // The curve factor moves opposite to the interpolated collapse factor: 1 when fully
        // expanded, 0 when fully collapsed.
        backgroundView.updateCurveFactor(1.0f - animFactor);
    }

    private void updateSubtitleAlpha(float animFactor) {
        if (expandedSubtitle != null) {
            float newAlpha = initialSubtitleAlpha * (1.0f - animFactor);
            expandedSubtitle.setAlpha(newAlpha);
        }
    }
}

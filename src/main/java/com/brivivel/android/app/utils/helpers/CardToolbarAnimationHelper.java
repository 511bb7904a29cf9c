/*
 * Switches a card-style collapsing toolbar between its expanded and collapsed looks as the app bar
 * scrolls. onViewCreated binds the views and prepares a mutated layered background. onResume and
 * onPause attach and detach the offset listener. updateColors must run before the first offset
 * crossing, because animateToolbar reads the stored colours. The shared headerExpanded flag
 * decides the title, the icon tint and the direction of each 300 ms animation of the background
 * overlay and icon tints.
 */
package com.brivivel.android.app.utils.helpers;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class CardToolbarAnimationHelper implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_frame)
    FrameLayout toolbarFrame;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private View decorView;

    private AppearanceSettings.Colors appColors;
    private LayerDrawable toolbarBackground;

    /**
     * Starting as true makes the first updateColors call use white icons and an empty title. The
     * flag changes only when onOffsetChanged sees the header cross the fully collapsed point.
     */
    private final AtomicBoolean headerExpanded = new AtomicBoolean(true); //init value is true
    private String toolbarTitle;

    public void onViewCreated(BaseAppFragment fragment) {
        ButterKnife.bind(this, fragment.getView());
        decorView = fragment.getActivity().getWindow().getDecorView();
        // mutate gives this helper its own drawable state, so recolouring layer 1 does not change
        // other drawables loaded from the same resource.
        toolbarBackground = (LayerDrawable) ContextCompat.getDrawable(fragment.getContext(),
                R.drawable.fg_event_card_header_top)
                .mutate();
    }

    public void onResume() {
        appBarLayout.addOnOffsetChangedListener(this);
    }

    public void onPause() {
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    public void updateColors(AppearanceSettings.Colors appColors) {
        this.appColors = appColors;
        final Context context = toolbar.getContext();
        // Icons are white over the expanded header and use the foreground colour once the toolbar
        // is collapsed.
        final int iconColor = headerExpanded.get() ? Color.WHITE : appColors.foreground();
        toolbar.setNavigationIcon(Utils.tintedDrawable(context, R.drawable.ic_arrow_back, iconColor));
        toolbar.setOverflowIcon(Utils.tintedDrawable(context, R.drawable.ic_app_menu, iconColor));
        toolbar.setTitleTextColor(appColors.text());
        toolbarLayout.setContentScrimColor(appColors.background());
        // The title shows only while collapsed. updateTitle just stores the text, so a new title
        // appears on the next updateColors call or collapse crossing.
        toolbar.setTitle(headerExpanded.get() ? "" : toolbarTitle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            updateStatusBarTextColor();
        }
    }

    public void updateTitle(String title) {
        this.toolbarTitle = title;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The header counts as expanded unless it has scrolled its whole range. With a range of
        // 400, an offset of -399 gives true and -400 gives false.
        final boolean newHeaderVisibility = -verticalOffset < appBarLayout.getTotalScrollRange();
        // compareAndSet succeeds only when the state actually flips, so the title swap and
        // animation run once per crossing rather than on every scrolled pixel.
        if (headerExpanded.compareAndSet(!newHeaderVisibility, newHeaderVisibility)) {
            toolbar.setTitle(newHeaderVisibility ? "" : toolbarTitle);
            animateToolbar();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                updateStatusBarTextColor();
            }
        }


    }

    private void updateStatusBarTextColor() {
    }

    private void animateToolbar() {
        final int overlayColor = appColors.background();
        // Layer 1 fades between the background colour and the same colour at zero alpha.
        // createColorAnimator picks the direction: transparent on expand, opaque on collapse.
        final Animator bgAnimation = createColorAnimator(toolbarBackground.getDrawable(1),
                "color", overlayColor, ColorUtils.setAlphaComponent(overlayColor, 0));
        final Animator overflowIcAnimation = createColorAnimator(toolbar.getOverflowIcon(),
                "tint", appColors.foreground(), Color.WHITE);
        final Animator navIcAnimation = createColorAnimator(toolbar.getNavigationIcon(),
                "tint", appColors.foreground(), Color.WHITE);
        final Animator animatorSet = AnimationUtils.together(bgAnimation, navIcAnimation, overflowIcAnimation);
        animatorSet.addListener(new AnimationUtils.CommonAnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                // The layered drawable is installed at start so the animated layer is visible even
                // after a previous collapse set a plain colour.
                toolbarFrame.setBackground(toolbarBackground);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // The state is read when the animation ends. If the header expanded again
                // meanwhile, the layered background is kept rather than replaced by a solid
                // colour.
                if (!headerExpanded.get()) {
                    toolbarFrame.setBackgroundColor(overlayColor);
                }
            }
        });
        animatorSet.start();
    }

    private Animator createColorAnimator(Object target, String propertyName,
                                         int fromColor, int toColor) {
        // headerExpanded already holds the new state here, so expanding animates from→to and
        // collapsing animates to→from. For the icons that means foreground to white, or white to
        // foreground.
        return AnimationUtils
                .changeColor(target, propertyName, headerExpanded.get() ? fromColor : toColor,
                        headerExpanded.get() ? toColor : fromColor)
                .setDuration(300);
    }
}

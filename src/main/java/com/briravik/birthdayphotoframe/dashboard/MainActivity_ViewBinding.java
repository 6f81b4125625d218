/*
 * Looks up the main screen's views under a root view, stores them in the activity's fields, and
 * routes clicks on ten views to the matching activity methods. The constructor does every lookup
 * and listener hookup in one pass, so a missing id or a wrong view type fails right there with an
 * exception naming the field or method. Each clickable view is also kept in a field of this object
 * so unbind can detach its listener later. unbind clears the activity's fields and this object's
 * references, and may run only once.
 */
package com.briravik.birthdayphotoframe.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.briravik.birthdayphotoframe.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings were already
     * cleared, and a second unbind then throws.
     */
    public MainActivity target;
    /**
     * Each of these ten views holds the listener installed by the constructor; unbind uses them to
     * remove it and expects none of them to be null by then.
     */
    public View drawerMenuClickView;
    public View birthdayFrameClickView;
    public View birthdayCakeClickView;
    public View birthdayCardClickView;
    public View adContainerClickView;
    public View downloadClickView;
    public View shareClickView;
    public View rateClickView;
    public View moreClickView;
    public View privacyClickView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * the required lookups below throw.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting this description when the id is
        // absent; castView does the same when the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_drawer, "field 'drawerMenu' and method 'onClickDrawerMenu'");
        target.drawerMenu = Utils.castView(view, R.id.iv_drawer, "field 'drawerMenu'", ImageView.class);
        drawerMenuClickView = view;
        // The debouncing listener drops repeat clicks that land before it re-enables itself on the
        // main thread, so a quick double tap calls onClickDrawerMenu once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDrawerMenu();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_bd_frame, "field 'frameCardView' and method 'onClickBirthdayFrameView'");
        target.frameCardView = Utils.castView(view, R.id.cv_bd_frame, "field 'frameCardView'", CardView.class);
        birthdayFrameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBirthdayFrameView();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_bd_cake, "field 'cakeCardView' and method 'onClickBirthdayCakeView'");
        target.cakeCardView = Utils.castView(view, R.id.cv_bd_cake, "field 'cakeCardView'", CardView.class);
        birthdayCakeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBirthdayCakeView();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_bd_card, "field 'greetingCardView' and method 'onClickBirthdayCardView'");
        target.greetingCardView = Utils.castView(view, R.id.cv_bd_card, "field 'greetingCardView'", CardView.class);
        birthdayCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBirthdayCardView();
            }
        });
        // The ad image is both stored in a field and clickable; its clicks go to
        // onClickStaticView.
        view = Utils.findRequiredView(source, R.id.ad_container, "field 'adContainer' and method 'onClickStaticView'");
        target.adContainer = Utils.castView(view, R.id.ad_container, "field 'adContainer'", ImageView.class);
        adContainerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStaticView();
            }
        });
        // These four views are only stored, with no listener, so they get no click field here and
        // unbind just clears the activity fields.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerView'", AdView.class);
        target.dLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'dLayout'", DrawerLayout.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navView'", NavigationView.class);
        target.versionName = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionName'", TextView.class);
        // These rows are bound for clicks only; the activity gets no field for them, which is why
        // the description names just the method.
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'onClickMyDownload'");
        downloadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMyDownload();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClickShare'");
        shareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rate, "method 'onClickRate'");
        rateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRate();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClickMore'");
        moreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onClickPrivacy'");
        privacyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPrivacy();
            }
        });
    }

    /**
     * Order matters: target is captured and nulled first so a repeat call throws at once, then the
     * activity fields are cleared, then each listener is removed; an override must call this, as
     * CallSuper marks.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerMenu = null;
        target.frameCardView = null;
        target.cakeCardView = null;
        target.greetingCardView = null;
        target.adContainer = null;
        target.bannerView = null;
        target.dLayout = null;
        target.versionName = null;
        target.navView = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable after unbind.
        drawerMenuClickView.setOnClickListener(null);
        drawerMenuClickView = null;
        birthdayFrameClickView.setOnClickListener(null);
        birthdayFrameClickView = null;
        birthdayCakeClickView.setOnClickListener(null);
        birthdayCakeClickView = null;
        birthdayCardClickView.setOnClickListener(null);
        birthdayCardClickView = null;
        adContainerClickView.setOnClickListener(null);
        adContainerClickView = null;
        downloadClickView.setOnClickListener(null);
        downloadClickView = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
        rateClickView.setOnClickListener(null);
        rateClickView = null;
        moreClickView.setOnClickListener(null);
        moreClickView = null;
        privacyClickView.setOnClickListener(null);
        privacyClickView = null;
    }
}

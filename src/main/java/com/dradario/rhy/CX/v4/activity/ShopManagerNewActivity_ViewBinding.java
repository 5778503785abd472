/*
 * Connects a ShopManagerNewActivity to the views of its layout. The constructor looks up each
 * required view in a source view tree and stores it in the matching activity field. For the
 * clickable rows it also keeps the view in a local field and attaches a debounced listener that
 * passes every tap to the activity's onClick. unbind undoes all of this: it clears the activity's
 * fields, detaches the listeners, drops the local references, and may run only once per instance.
 * Binding must happen on the UI thread after the layout exists in the source tree, and a missing
 * or wrongly typed view stops binding with an exception.
 */
package com.dradario.rhy.CX.v4.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradario.rhy.CX.R;
import com.dradario.rhy.CX.v3.view.CircleImageView;
import com.dradario.rhy.CX.v3.view.NoticeView;
import com.dradario.rhy.CX.v4.weiget.NestGridView;

/**
 * Implements Unbinder so the owner can keep this object and later release every bound view through
 * unbind. The binding stays in place from construction until that single call.
 */
public class ShopManagerNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and set to null first in unbind, so it
   * also records whether the bindings are still in place.
   */
  private ShopManagerNewActivity target;

  /**
   * This field and the ones below keep each view that received a click listener. unbind clears the
   * activity's fields before it detaches the listeners, so it needs these references of its own to
   * call setOnClickListener(null).
   */
  private View view2131690658;

  private View view2131690652;

  private View view2131690662;

  private View view2131690663;

  private View view2131690664;

  private View view2131690666;

  private View view2131690668;

  private View view2131690669;

  private View view2131690671;

  private View view2131690672;

  private View view2131690673;

  private View view2131690676;

  private View view2131690677;

  private View view2131690678;

  private View view2131690680;

  private View view2131690681;

  private View view2131690682;

  private View view2131690684;

  private View view2131690685;

  private View view2131690686;

  private View view2131690688;

  private View view2131690689;

  private View view2131690690;

  private View view2131690692;

  private View view2131690693;

  private View view2131690694;

  private View view2131690696;

  private View view2131690697;

  private View view2131690698;

  private View view2131690700;

  private View view2131690701;

  private View view2131690702;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public ShopManagerNewActivity_ViewBinding(ShopManagerNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source and fails at the first problem: the Utils lookups throw
   * IllegalStateException naming the field when an id is absent or the view is not of the
   * requested type. Fields are assigned one at a time, so a failure partway through leaves the
   * fields and listeners set before it in place on target.
   */
  @UiThread
  public ShopManagerNewActivity_ViewBinding(final ShopManagerNewActivity target, View source) {
    this.target = target;

    // Holds each clickable view while it is looked up, cast, saved and given its listener, and is
    // then reused for the next one.
    View view;
    // Plain bindings like this one only fill the activity field. The requested type is checked at
    // runtime, so tvPrompt, for example, must really be a NoticeView in the layout.
    target.ivShopPic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'ivShopPic'", CircleImageView.class);
    target.tvShopmanagerShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopmanager_shopname, "field 'tvShopmanagerShopname'", TextView.class);
    target.tvShopmanagerShopaddress = Utils.findRequiredViewAsType(source, R.id.tv_shopmanager_shopaddress, "field 'tvShopmanagerShopaddress'", TextView.class);
    target.tvDaySales = Utils.findRequiredViewAsType(source, R.id.tv_day_sales, "field 'tvDaySales'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", NoticeView.class);
    // Clickable views are first looked up without a type, so the same instance can be cast into
    // the field and also stored here for unbind. The description names both the field and the
    // method, so an error message points at both.
    view = Utils.findRequiredView(source, R.id.auth_lv, "field 'auth' and method 'onClick'");
    target.auth = Utils.castView(view, R.id.auth_lv, "field 'auth'", LinearLayout.class);
    // Saved before the listener is attached so that unbind can detach it later, even though
    // target.auth will already be null by then.
    view2131690658 = view;
    // DebouncingOnClickListener turns off all such listeners after one click until a posted
    // runnable turns them back on. A double tap, or taps on two rows in the same frame, therefore
    // reach the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, so one onClick on the activity serves every row
        // here and must tell the rows apart from that argument, for example by its id. A tap on
        // llShopOrder arrives as the llShopOrder LinearLayout.
        target.onClick(p0);
      }
    });
    // Same pattern for the settings row, but cast to RelativeLayout rather than LinearLayout. A
    // layout that used a different container type for this id would fail the cast and throw.
    view = Utils.findRequiredView(source, R.id.rl_shopmanager_setting, "field 'rlshopmanagersetting' and method 'onClick'");
    target.rlshopmanagersetting = Utils.castView(view, R.id.rl_shopmanager_setting, "field 'rlshopmanagersetting'", RelativeLayout.class);
    view2131690652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These eight LinearLayouts are bound as fields only, with no listener, so taps on them are
    // not passed to onClick through this class.
    target.ll_shangmen_er = Utils.findRequiredViewAsType(source, R.id.ll_shangmen_er, "field 'll_shangmen_er'", LinearLayout.class);
    target.ll_shangmen_san = Utils.findRequiredViewAsType(source, R.id.ll_shangmen_san, "field 'll_shangmen_san'", LinearLayout.class);
    target.ll_daodian_er = Utils.findRequiredViewAsType(source, R.id.ll_daodian_er, "field 'll_daodian_er'", LinearLayout.class);
    target.ll_daodian_san = Utils.findRequiredViewAsType(source, R.id.ll_daodian_san, "field 'll_daodian_san'", LinearLayout.class);
    target.ll_jishi_er = Utils.findRequiredViewAsType(source, R.id.ll_jishi_er, "field 'll_jishi_er'", LinearLayout.class);
    target.ll_jishi_san = Utils.findRequiredViewAsType(source, R.id.ll_jishi_san, "field 'll_jishi_san'", LinearLayout.class);
    target.ll_dianshang_er = Utils.findRequiredViewAsType(source, R.id.ll_dianshang_er, "field 'll_dianshang_er'", LinearLayout.class);
    target.ll_dianshang_san = Utils.findRequiredViewAsType(source, R.id.ll_dianshang_san, "field 'll_dianshang_san'", LinearLayout.class);
    // The settings icon is bound apart from its row. Clicks are handled through
    // rlshopmanagersetting, and this ImageView gets no listener of its own.
    target.ivShopmanagerSetting = Utils.findRequiredViewAsType(source, R.id.iv_shopmanager_setting, "field 'ivShopmanagerSetting'", ImageView.class);
    // The manager, order and serpenson rows take the same path as the rows above: look up, cast
    // into the activity field, save locally, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_shop_manager, "field 'llShopManager' and method 'onClick'");
    target.llShopManager = Utils.castView(view, R.id.ll_shop_manager, "field 'llShopManager'", LinearLayout.class);
    view2131690662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_order, "field 'llShopOrder' and method 'onClick'");
    target.llShopOrder = Utils.castView(view, R.id.ll_shop_order, "field 'llShopOrder'", LinearLayout.class);
    view2131690663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_serpenson, "field 'llShopSerpenson' and method 'onClick'");
    target.llShopSerpenson = Utils.castView(view, R.id.ll_shop_serpenson, "field 'llShopSerpenson'", LinearLayout.class);
    view2131690664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imageView6 is bound as a field only, with no listener.
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_marketing, "field 'llShopMarketing' and method 'onClick'");
    target.llShopMarketing = Utils.castView(view, R.id.ll_shop_marketing, "field 'llShopMarketing'", LinearLayout.class);
    view2131690666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_picture, "field 'llShopPicture' and method 'onClick'");
    target.llShopPicture = Utils.castView(view, R.id.ll_shop_picture, "field 'llShopPicture'", LinearLayout.class);
    view2131690668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views are bound in a fixed order. An error names only the first missing or wrongly typed
    // view, because the constructor stops there and never checks the rest.
    view = Utils.findRequiredView(source, R.id.ll_shop_see, "field 'llShopSee' and method 'onClick'");
    target.llShopSee = Utils.castView(view, R.id.ll_shop_see, "field 'llShopSee'", LinearLayout.class);
    view2131690669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_power, "field 'llShopPower' and method 'onClick'");
    target.llShopPower = Utils.castView(view, R.id.ll_shop_power, "field 'llShopPower'", LinearLayout.class);
    view2131690671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_register, "field 'llShopRegister' and method 'onClick'");
    target.llShopRegister = Utils.castView(view, R.id.ll_shop_register, "field 'llShopRegister'", LinearLayout.class);
    view2131690672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_complaint, "field 'llShopComplaint' and method 'onClick'");
    target.llShopComplaint = Utils.castView(view, R.id.ll_shop_complaint, "field 'llShopComplaint'", LinearLayout.class);
    view2131690673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llShopLogsetting gets no listener, unlike llShopLogsetting4 further down, so only the latter
    // passes taps to onClick.
    target.llShopLogsetting = Utils.findRequiredViewAsType(source, R.id.ll_shop_logsetting, "field 'llShopLogsetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_scan, "field 'llShopScan' and method 'onClick'");
    target.llShopScan = Utils.castView(view, R.id.ll_shop_scan, "field 'llShopScan'", LinearLayout.class);
    view2131690676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_takefoodcost, "field 'llShopTakefoodcost' and method 'onClick'");
    target.llShopTakefoodcost = Utils.castView(view, R.id.ll_shop_takefoodcost, "field 'llShopTakefoodcost'", LinearLayout.class);
    view2131690677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_takefood, "field 'llShopTakefood' and method 'onClick'");
    target.llShopTakefood = Utils.castView(view, R.id.ll_shop_takefood, "field 'llShopTakefood'", LinearLayout.class);
    view2131690678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each row with a 2, 3 or 4 suffix gets its own lookup, field, saved reference and listener,
    // in turn. Every one must exist in the layout, or the constructor throws at that row.
    view = Utils.findRequiredView(source, R.id.ll_shop_scan2, "field 'llShopScan2' and method 'onClick'");
    target.llShopScan2 = Utils.castView(view, R.id.ll_shop_scan2, "field 'llShopScan2'", LinearLayout.class);
    view2131690680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_marketing2, "field 'llShopMarketing2' and method 'onClick'");
    target.llShopMarketing2 = Utils.castView(view, R.id.ll_shop_marketing2, "field 'llShopMarketing2'", LinearLayout.class);
    view2131690681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_picture2, "field 'llShopPicture2' and method 'onClick'");
    target.llShopPicture2 = Utils.castView(view, R.id.ll_shop_picture2, "field 'llShopPicture2'", LinearLayout.class);
    view2131690682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_see2, "field 'llShopSee2' and method 'onClick'");
    target.llShopSee2 = Utils.castView(view, R.id.ll_shop_see2, "field 'llShopSee2'", LinearLayout.class);
    view2131690684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_power2, "field 'llShopPower2' and method 'onClick'");
    target.llShopPower2 = Utils.castView(view, R.id.ll_shop_power2, "field 'llShopPower2'", LinearLayout.class);
    view2131690685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_complaint2, "field 'llShopComplaint2' and method 'onClick'");
    target.llShopComplaint2 = Utils.castView(view, R.id.ll_shop_complaint2, "field 'llShopComplaint2'", LinearLayout.class);
    view2131690686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_takefoodcost2, "field 'llShopTakefoodcost2' and method 'onClick'");
    target.llShopTakefoodcost2 = Utils.castView(view, R.id.ll_shop_takefoodcost2, "field 'llShopTakefoodcost2'", LinearLayout.class);
    view2131690688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_marketing3, "field 'llShopMarketing3' and method 'onClick'");
    target.llShopMarketing3 = Utils.castView(view, R.id.ll_shop_marketing3, "field 'llShopMarketing3'", LinearLayout.class);
    view2131690689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_picture3, "field 'llShopPicture3' and method 'onClick'");
    target.llShopPicture3 = Utils.castView(view, R.id.ll_shop_picture3, "field 'llShopPicture3'", LinearLayout.class);
    view2131690690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_see3, "field 'llShopSee3' and method 'onClick'");
    target.llShopSee3 = Utils.castView(view, R.id.ll_shop_see3, "field 'llShopSee3'", LinearLayout.class);
    view2131690692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_power3, "field 'llShopPower3' and method 'onClick'");
    target.llShopPower3 = Utils.castView(view, R.id.ll_shop_power3, "field 'llShopPower3'", LinearLayout.class);
    view2131690693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_complaint3, "field 'llShopComplaint3' and method 'onClick'");
    target.llShopComplaint3 = Utils.castView(view, R.id.ll_shop_complaint3, "field 'llShopComplaint3'", LinearLayout.class);
    view2131690694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clickable counterpart of the field-only llShopLogsetting bound earlier. Both ids must be
    // present in the layout for binding to finish.
    view = Utils.findRequiredView(source, R.id.ll_shop_logsetting4, "field 'llShopLogsetting4' and method 'onClick'");
    target.llShopLogsetting4 = Utils.castView(view, R.id.ll_shop_logsetting4, "field 'llShopLogsetting4'", LinearLayout.class);
    view2131690696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_marketing4, "field 'llShopMarketing4' and method 'onClick'");
    target.llShopMarketing4 = Utils.castView(view, R.id.ll_shop_marketing4, "field 'llShopMarketing4'", LinearLayout.class);
    view2131690697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_picture4, "field 'llShopPicture4' and method 'onClick'");
    target.llShopPicture4 = Utils.castView(view, R.id.ll_shop_picture4, "field 'llShopPicture4'", LinearLayout.class);
    view2131690698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_see4, "field 'llShopSee4' and method 'onClick'");
    target.llShopSee4 = Utils.castView(view, R.id.ll_shop_see4, "field 'llShopSee4'", LinearLayout.class);
    view2131690700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_power4, "field 'llShopPower4' and method 'onClick'");
    target.llShopPower4 = Utils.castView(view, R.id.ll_shop_power4, "field 'llShopPower4'", LinearLayout.class);
    view2131690701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last clickable row. Once it is bound, every saved view field holds a view with a
    // listener, which unbind relies on when it calls setOnClickListener on each one without a null
    // check.
    view = Utils.findRequiredView(source, R.id.ll_shop_complaint4, "field 'llShopComplaint4' and method 'onClick'");
    target.llShopComplaint4 = Utils.castView(view, R.id.ll_shop_complaint4, "field 'llShopComplaint4'", LinearLayout.class);
    view2131690702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three views are bound as fields only, and back gets no listener from this class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", LinearLayout.class);
    // shopGrid must be a NestGridView. It is bound last, so a type mismatch here appears only
    // after every listener above has been attached.
    target.shopGrid = Utils.findRequiredViewAsType(source, R.id.shop_grid, "field 'shopGrid'", NestGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so the field can be cleared before the work below, while the
    // local still reaches the activity.
    ShopManagerNewActivity target = this.target;
    // A second call finds the null left by the first and throws, so callers must call unbind
    // exactly once per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else is reset, so the check above sees null on any later call.
    this.target = null;

    // Every activity field the constructor set is reset here. The activity then no longer refers
    // to views from the old layout, and any later read of these fields gets null.
    target.ivShopPic = null;
    target.tvShopmanagerShopname = null;
    target.tvShopmanagerShopaddress = null;
    target.tvDaySales = null;
    target.tvPrompt = null;
    target.auth = null;
    target.rlshopmanagersetting = null;
    target.ll_shangmen_er = null;
    target.ll_shangmen_san = null;
    target.ll_daodian_er = null;
    target.ll_daodian_san = null;
    target.ll_jishi_er = null;
    target.ll_jishi_san = null;
    target.ll_dianshang_er = null;
    target.ll_dianshang_san = null;
    target.ivShopmanagerSetting = null;
    target.llShopManager = null;
    target.llShopOrder = null;
    target.llShopSerpenson = null;
    target.imageView6 = null;
    target.llShopMarketing = null;
    target.llShopPicture = null;
    target.llShopSee = null;
    target.llShopPower = null;
    target.llShopRegister = null;
    target.llShopComplaint = null;
    target.llShopLogsetting = null;
    target.llShopScan = null;
    target.llShopTakefoodcost = null;
    target.llShopTakefood = null;
    target.llShopScan2 = null;
    target.llShopMarketing2 = null;
    target.llShopPicture2 = null;
    target.llShopSee2 = null;
    target.llShopPower2 = null;
    target.llShopComplaint2 = null;
    target.llShopTakefoodcost2 = null;
    target.llShopMarketing3 = null;
    target.llShopPicture3 = null;
    target.llShopSee3 = null;
    target.llShopPower3 = null;
    target.llShopComplaint3 = null;
    target.llShopLogsetting4 = null;
    target.llShopMarketing4 = null;
    target.llShopPicture4 = null;
    target.llShopSee4 = null;
    target.llShopPower4 = null;
    target.llShopComplaint4 = null;
    target.back = null;
    target.shopLayout = null;
    target.shopGrid = null;

    // Listeners are detached because each is an anonymous class that captures target. As long as a
    // view held one, that view would keep the activity reachable even after the fields above were
    // cleared.
    view2131690658.setOnClickListener(null);
    // The local reference is dropped only after its listener is removed, because this field is the
    // only way left here to reach that view.
    view2131690658 = null;
    view2131690652.setOnClickListener(null);
    view2131690652 = null;
    view2131690662.setOnClickListener(null);
    view2131690662 = null;
    view2131690663.setOnClickListener(null);
    view2131690663 = null;
    view2131690664.setOnClickListener(null);
    view2131690664 = null;
    view2131690666.setOnClickListener(null);
    view2131690666 = null;
    view2131690668.setOnClickListener(null);
    view2131690668 = null;
    view2131690669.setOnClickListener(null);
    view2131690669 = null;
    view2131690671.setOnClickListener(null);
    view2131690671 = null;
    view2131690672.setOnClickListener(null);
    view2131690672 = null;
    view2131690673.setOnClickListener(null);
    view2131690673 = null;
    view2131690676.setOnClickListener(null);
    view2131690676 = null;
    view2131690677.setOnClickListener(null);
    view2131690677 = null;
    view2131690678.setOnClickListener(null);
    view2131690678 = null;
    view2131690680.setOnClickListener(null);
    view2131690680 = null;
    view2131690681.setOnClickListener(null);
    view2131690681 = null;
    view2131690682.setOnClickListener(null);
    view2131690682 = null;
    view2131690684.setOnClickListener(null);
    view2131690684 = null;
    view2131690685.setOnClickListener(null);
    view2131690685 = null;
    view2131690686.setOnClickListener(null);
    view2131690686 = null;
    view2131690688.setOnClickListener(null);
    view2131690688 = null;
    view2131690689.setOnClickListener(null);
    view2131690689 = null;
    view2131690690.setOnClickListener(null);
    view2131690690 = null;
    view2131690692.setOnClickListener(null);
    view2131690692 = null;
    view2131690693.setOnClickListener(null);
    view2131690693 = null;
    view2131690694.setOnClickListener(null);
    view2131690694 = null;
    view2131690696.setOnClickListener(null);
    view2131690696 = null;
    view2131690697.setOnClickListener(null);
    view2131690697 = null;
    view2131690698.setOnClickListener(null);
    view2131690698 = null;
    view2131690700.setOnClickListener(null);
    view2131690700 = null;
    view2131690701.setOnClickListener(null);
    view2131690701 = null;
    // The last pair. These pairs follow the same order in which the constructor attached the
    // listeners, and each field reset here was assigned during construction.
    view2131690702.setOnClickListener(null);
    view2131690702 = null;
  }
}

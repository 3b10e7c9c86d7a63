/*
 * Maps Android layout resource ids and view tags to data-binding objects for this module's
 * layouts. getDataBinder turns a layout id into a dense internal id from 1 to 57 through
 * INTERNAL_LAYOUT_ID_LOOKUP and checks the root view's tag. It then hands the work to one of two
 * switch methods, split into blocks of fifty ids, and each case either builds its binding directly
 * or, for three layouts, builds it by reflection in liveBinding. getLayoutId goes the other way,
 * from a tag string to a layout id, and convertBrIdToString turns a numeric binding-variable id
 * into its name; both read tables in nested holder classes that load on first use.
 * collectDependencies lists the mappers of three other modules.
 */
package com.cyvilor.cmlive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.databinding.ActivityLiveDetailBindingImpl;
import com.cyvilor.cmlive.databinding.ActivityLiveHistoryBindingImpl;
import com.cyvilor.cmlive.databinding.ActivityLivecollegeBindingImpl;
import com.cyvilor.cmlive.databinding.ActivityNoticeBindingImpl;
import com.cyvilor.cmlive.databinding.ActivityShipTemplateBindingImpl;
import com.cyvilor.cmlive.databinding.ActivityShipTemplateNewBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAddressEditBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetBillingDetailsBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetBillingTabBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetHelpBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetIncaitationRecordBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetIncomeBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetIncomeTabBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetIntegralDescriptionBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetIntegralDetailBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetIntegralProportionBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetIntegralQuotaBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetIntegralQuotaRecordBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetIntegralQuotaSaveBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetIntegralSettingsBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetManageBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetPromoteBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentAssetPromoteMonthBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentGoodsAddBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentGoodsManageBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentGoodsSpecBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentGoodsSpecdetailBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentLiveCreateBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentLivecollegeListBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentLoginBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentLoginRetrievePasswordBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentLoginVerificationCodeBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentMineAboutBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentMineAddressBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentMineAddressEditBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentMineEditPhonePwdBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentMineSettingsBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentMineVerificationPhoneBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentOrderDeliveryDetailBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentOrderDetailBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentOrderExpressBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentOrderListBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentWithdrawalsRecordBindingImpl;
import com.cyvilor.cmlive.databinding.FragmentWithdrawalsRecordDetailBindingImpl;
import com.cyvilor.cmlive.databinding.LayoutGoodsmanageItemBindingImpl;
import com.cyvilor.cmlive.databinding.LayoutItemGoodsspecBindingImpl;
import com.cyvilor.cmlive.databinding.LayoutItemGoodsspecDetailBindingImpl;
import com.cyvilor.cmlive.databinding.LayoutItemMineaddressBindingImpl;
import com.cyvilor.cmlive.databinding.LayoutItemShipTemplateBindingImpl;
import com.cyvilor.cmlive.databinding.LayoutOrderlistItemBindingImpl;
import com.cyvilor.cmlive.databinding.LayoutTopbarBindingImpl;
import com.cyvilor.cmlive.databinding.LayoutWithdrawalsrecordItemBindingImpl;
import com.cyvilor.cmlive.databinding.LiveFragmentMineBindingImpl;
import com.cyvilor.cmlive.databinding.LiveFragmentOrderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Two id spaces meet here: the R.layout values, which are resource ids chosen outside this class,
 * and the private LAYOUT_ constants, which number this module's layouts from 1 to 57 without gaps
 * so they can drive compact switch statements and a simple block split in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to stay
   * free to mean "not a layout of this module". Renumbering these constants also moves layouts
   * between the two switch methods, because getDataBinder picks a method from (internalId - 1) /
   * 50.
   */
  private static final int LAYOUT_ACTIVITYADDANNOUNCE = 1;

  private static final int LAYOUT_ACTIVITYCAMERAANCHOR = 2;

  private static final int LAYOUT_ACTIVITYLIVEDETAIL = 3;

  private static final int LAYOUT_ACTIVITYLIVEHISTORY = 4;

  private static final int LAYOUT_ACTIVITYLIVESTART = 5;

  private static final int LAYOUT_ACTIVITYLIVECOLLEGE = 6;

  private static final int LAYOUT_ACTIVITYNOTICE = 7;

  private static final int LAYOUT_ACTIVITYSHIPTEMPLATE = 8;

  private static final int LAYOUT_ACTIVITYSHIPTEMPLATENEW = 9;

  private static final int LAYOUT_FRAGMENTADDRESSEDIT = 10;

  private static final int LAYOUT_FRAGMENTASSETBILLINGDETAILS = 11;

  private static final int LAYOUT_FRAGMENTASSETBILLINGTAB = 12;

  private static final int LAYOUT_FRAGMENTASSETHELP = 13;

  private static final int LAYOUT_FRAGMENTASSETINCAITATIONRECORD = 14;

  private static final int LAYOUT_FRAGMENTASSETINCOME = 15;

  private static final int LAYOUT_FRAGMENTASSETINCOMETAB = 16;

  private static final int LAYOUT_FRAGMENTASSETINTEGRALDESCRIPTION = 17;

  private static final int LAYOUT_FRAGMENTASSETINTEGRALDETAIL = 18;

  private static final int LAYOUT_FRAGMENTASSETINTEGRALPROPORTION = 19;

  private static final int LAYOUT_FRAGMENTASSETINTEGRALQUOTA = 20;

  private static final int LAYOUT_FRAGMENTASSETINTEGRALQUOTARECORD = 21;

  private static final int LAYOUT_FRAGMENTASSETINTEGRALQUOTASAVE = 22;

  private static final int LAYOUT_FRAGMENTASSETINTEGRALSETTINGS = 23;

  private static final int LAYOUT_FRAGMENTASSETMANAGE = 24;

  private static final int LAYOUT_FRAGMENTASSETPROMOTE = 25;

  private static final int LAYOUT_FRAGMENTASSETPROMOTEMONTH = 26;

  private static final int LAYOUT_FRAGMENTGOODSADD = 27;

  private static final int LAYOUT_FRAGMENTGOODSMANAGE = 28;

  private static final int LAYOUT_FRAGMENTGOODSSPEC = 29;

  private static final int LAYOUT_FRAGMENTGOODSSPECDETAIL = 30;

  private static final int LAYOUT_FRAGMENTLIVECREATE = 31;

  private static final int LAYOUT_FRAGMENTLIVECOLLEGELIST = 32;

  private static final int LAYOUT_FRAGMENTLOGIN = 33;

  private static final int LAYOUT_FRAGMENTLOGINRETRIEVEPASSWORD = 34;

  private static final int LAYOUT_FRAGMENTLOGINVERIFICATIONCODE = 35;

  private static final int LAYOUT_FRAGMENTMINEABOUT = 36;

  private static final int LAYOUT_FRAGMENTMINEADDRESS = 37;

  private static final int LAYOUT_FRAGMENTMINEADDRESSEDIT = 38;

  private static final int LAYOUT_FRAGMENTMINEEDITPHONEPWD = 39;

  private static final int LAYOUT_FRAGMENTMINESETTINGS = 40;

  private static final int LAYOUT_FRAGMENTMINEVERIFICATIONPHONE = 41;

  private static final int LAYOUT_FRAGMENTORDERDELIVERYDETAIL = 42;

  private static final int LAYOUT_FRAGMENTORDERDETAIL = 43;

  private static final int LAYOUT_FRAGMENTORDEREXPRESS = 44;

  private static final int LAYOUT_FRAGMENTORDERLIST = 45;

  private static final int LAYOUT_FRAGMENTWITHDRAWALSRECORD = 46;

  private static final int LAYOUT_FRAGMENTWITHDRAWALSRECORDDETAIL = 47;

  private static final int LAYOUT_LAYOUTGOODSMANAGEITEM = 48;

  private static final int LAYOUT_LAYOUTITEMGOODSSPEC = 49;

  private static final int LAYOUT_LAYOUTITEMGOODSSPECDETAIL = 50;

  /**
   * This is the first id of the second block: (51 - 1) / 50 is 1, so getDataBinder sends ids 51 to
   * 57 to internalGetViewDataBinding1 and not to internalGetViewDataBinding0.
   */
  private static final int LAYOUT_LAYOUTITEMMINEADDRESS = 51;

  private static final int LAYOUT_LAYOUTITEMSHIPTEMPLATE = 52;

  private static final int LAYOUT_LAYOUTORDERLISTITEM = 53;

  private static final int LAYOUT_LAYOUTTOPBAR = 54;

  private static final int LAYOUT_LAYOUTWITHDRAWALSRECORDITEM = 55;

  private static final int LAYOUT_LIVEFRAGMENTMINE = 56;

  /**
   * This is the highest internal id, and it matches the initial capacity of 57 given to both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys, one slot for each layout.
   */
  private static final int LAYOUT_LIVEFRAGMENTORDER = 57;

  /**
   * Maps each R.layout id to its internal LAYOUT_ constant. Any key that was never put reads back
   * as 0, and getDataBinder and the View[] overload both treat 0 as "unknown layout" and return
   * null without touching the view.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Every layout gets exactly one put. If two R.layout values were equal, the later put would
    // overwrite the earlier one and the first layout would silently dispatch to the wrong case, so
    // these keys must stay distinct.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_announce, LAYOUT_ACTIVITYADDANNOUNCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_anchor, LAYOUT_ACTIVITYCAMERAANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_detail, LAYOUT_ACTIVITYLIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_history, LAYOUT_ACTIVITYLIVEHISTORY);
    // Together with activity_add_announce and activity_camera_anchor above, this layout is mapped
    // here like the rest, but its case in internalGetViewDataBinding0 goes through liveBinding and
    // not a direct constructor call.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_start, LAYOUT_ACTIVITYLIVESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_livecollege, LAYOUT_ACTIVITYLIVECOLLEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ship_template, LAYOUT_ACTIVITYSHIPTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ship_template_new, LAYOUT_ACTIVITYSHIPTEMPLATENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_edit, LAYOUT_FRAGMENTADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_billing_details, LAYOUT_FRAGMENTASSETBILLINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_billing_tab, LAYOUT_FRAGMENTASSETBILLINGTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_help, LAYOUT_FRAGMENTASSETHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_incaitation_record, LAYOUT_FRAGMENTASSETINCAITATIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_income, LAYOUT_FRAGMENTASSETINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_income_tab, LAYOUT_FRAGMENTASSETINCOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_integral_description, LAYOUT_FRAGMENTASSETINTEGRALDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_integral_detail, LAYOUT_FRAGMENTASSETINTEGRALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_integral_proportion, LAYOUT_FRAGMENTASSETINTEGRALPROPORTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_integral_quota, LAYOUT_FRAGMENTASSETINTEGRALQUOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_integral_quota_record, LAYOUT_FRAGMENTASSETINTEGRALQUOTARECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_integral_quota_save, LAYOUT_FRAGMENTASSETINTEGRALQUOTASAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_integral_settings, LAYOUT_FRAGMENTASSETINTEGRALSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_manage, LAYOUT_FRAGMENTASSETMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_promote, LAYOUT_FRAGMENTASSETPROMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_promote_month, LAYOUT_FRAGMENTASSETPROMOTEMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_add, LAYOUT_FRAGMENTGOODSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_manage, LAYOUT_FRAGMENTGOODSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_spec, LAYOUT_FRAGMENTGOODSSPEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_specdetail, LAYOUT_FRAGMENTGOODSSPECDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_create, LAYOUT_FRAGMENTLIVECREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_livecollege_list, LAYOUT_FRAGMENTLIVECOLLEGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_retrieve_password, LAYOUT_FRAGMENTLOGINRETRIEVEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_verification_code, LAYOUT_FRAGMENTLOGINVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_about, LAYOUT_FRAGMENTMINEABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_address, LAYOUT_FRAGMENTMINEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_address_edit, LAYOUT_FRAGMENTMINEADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_edit_phone_pwd, LAYOUT_FRAGMENTMINEEDITPHONEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_settings, LAYOUT_FRAGMENTMINESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_verification_phone, LAYOUT_FRAGMENTMINEVERIFICATIONPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_delivery_detail, LAYOUT_FRAGMENTORDERDELIVERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_detail, LAYOUT_FRAGMENTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_express, LAYOUT_FRAGMENTORDEREXPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdrawals_record, LAYOUT_FRAGMENTWITHDRAWALSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdrawals_record_detail, LAYOUT_FRAGMENTWITHDRAWALSRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goodsmanage_item, LAYOUT_LAYOUTGOODSMANAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_goodsspec, LAYOUT_LAYOUTITEMGOODSSPEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_goodsspec_detail, LAYOUT_LAYOUTITEMGOODSSPECDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_mineaddress, LAYOUT_LAYOUTITEMMINEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_ship_template, LAYOUT_LAYOUTITEMSHIPTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_orderlist_item, LAYOUT_LAYOUTORDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_topbar, LAYOUT_LAYOUTTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_withdrawalsrecord_item, LAYOUT_LAYOUTWITHDRAWALSRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_fragment_mine, LAYOUT_LIVEFRAGMENTMINE);
    // Last entry, internal id 57. Adding a layout means adding a constant, a put here, a case in
    // the right switch method and a matching tag entry in InnerLayoutIdLookup, or the lookups will
    // disagree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_fragment_order, LAYOUT_LIVEFRAGMENTORDER);
  }

  /**
   * Handles internal ids 1 to 50. getDataBinder has already rejected a null tag, so each case only
   * has to compare the tag with the one string it expects. A match returns the binding, a mismatch
   * throws IllegalArgumentException, and no case falls through to the next.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases follow the order of the constants; each one is a block so its if and throw stay
    // together, and the throw ends the case in place of a break.
    switch(internalId) {
      // Cases that call liveBinding can return null, which then reaches the caller of
      // getDataBinder as if the layout were unknown, unlike the direct constructor cases, which
      // never yield null.
      case  LAYOUT_ACTIVITYADDANNOUNCE: {
        // The literal is the receiver of equals, so a tag that is not a String, or any other
        // string, fails the comparison without an exception and falls to the throw below. For
        // example, a view tagged "layout/activity_notice_0" passed with the id of
        // activity_add_announce ends in the throw.
        if ("layout/activity_add_announce_0".equals(tag)) {
          // The class name must match the binding's fully qualified name exactly: a misspelled
          // name takes the ClassNotFoundException branch in liveBinding and gives null here in
          // place of an error.
          return liveBinding("com.cyvilor.cmlive.databinding.ActivityAddAnnounceBindingImpl", component, view);
        }
        // The message carries the received tag, so a view inflated from another layout, or one
        // whose tag was replaced by setTag, can be identified from the exception text.
        throw new IllegalArgumentException("The tag for activity_add_announce is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERAANCHOR: {
        if ("layout/activity_camera_anchor_0".equals(tag)) {
          return liveBinding("com.cyvilor.cmlive.databinding.ActivityCameraAnchorBindingImpl", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_anchor is invalid. Received: " + tag);
      }
      // From here on, cases construct their binding class directly. These classes are imported at
      // the top, so they must exist when this class is compiled, unlike the names passed to
      // liveBinding.
      case  LAYOUT_ACTIVITYLIVEDETAIL: {
        if ("layout/activity_live_detail_0".equals(tag)) {
          return new ActivityLiveDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEHISTORY: {
        if ("layout/activity_live_history_0".equals(tag)) {
          return new ActivityLiveHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_history is invalid. Received: " + tag);
      }
      // The third of the three cases built by reflection. Its name string is checked only at run
      // time, when the layout is first bound.
      case  LAYOUT_ACTIVITYLIVESTART: {
        if ("layout/activity_live_start_0".equals(tag)) {
          return liveBinding("com.cyvilor.cmlive.databinding.ActivityLiveStartBindingImpl", component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVECOLLEGE: {
        if ("layout/activity_livecollege_0".equals(tag)) {
          return new ActivityLivecollegeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_livecollege is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTICE: {
        if ("layout/activity_notice_0".equals(tag)) {
          return new ActivityNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHIPTEMPLATE: {
        if ("layout/activity_ship_template_0".equals(tag)) {
          return new ActivityShipTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ship_template is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHIPTEMPLATENEW: {
        if ("layout/activity_ship_template_new_0".equals(tag)) {
          return new ActivityShipTemplateNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ship_template_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSEDIT: {
        if ("layout/fragment_address_edit_0".equals(tag)) {
          return new FragmentAddressEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETBILLINGDETAILS: {
        if ("layout/fragment_asset_billing_details_0".equals(tag)) {
          return new FragmentAssetBillingDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_billing_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETBILLINGTAB: {
        if ("layout/fragment_asset_billing_tab_0".equals(tag)) {
          return new FragmentAssetBillingTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_billing_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETHELP: {
        if ("layout/fragment_asset_help_0".equals(tag)) {
          return new FragmentAssetHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_help is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETINCAITATIONRECORD: {
        if ("layout/fragment_asset_incaitation_record_0".equals(tag)) {
          return new FragmentAssetIncaitationRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_incaitation_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETINCOME: {
        if ("layout/fragment_asset_income_0".equals(tag)) {
          return new FragmentAssetIncomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_income is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETINCOMETAB: {
        if ("layout/fragment_asset_income_tab_0".equals(tag)) {
          return new FragmentAssetIncomeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_income_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETINTEGRALDESCRIPTION: {
        if ("layout/fragment_asset_integral_description_0".equals(tag)) {
          return new FragmentAssetIntegralDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_integral_description is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETINTEGRALDETAIL: {
        if ("layout/fragment_asset_integral_detail_0".equals(tag)) {
          return new FragmentAssetIntegralDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_integral_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETINTEGRALPROPORTION: {
        if ("layout/fragment_asset_integral_proportion_0".equals(tag)) {
          return new FragmentAssetIntegralProportionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_integral_proportion is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETINTEGRALQUOTA: {
        if ("layout/fragment_asset_integral_quota_0".equals(tag)) {
          return new FragmentAssetIntegralQuotaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_integral_quota is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETINTEGRALQUOTARECORD: {
        if ("layout/fragment_asset_integral_quota_record_0".equals(tag)) {
          return new FragmentAssetIntegralQuotaRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_integral_quota_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETINTEGRALQUOTASAVE: {
        if ("layout/fragment_asset_integral_quota_save_0".equals(tag)) {
          return new FragmentAssetIntegralQuotaSaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_integral_quota_save is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETINTEGRALSETTINGS: {
        if ("layout/fragment_asset_integral_settings_0".equals(tag)) {
          return new FragmentAssetIntegralSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_integral_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETMANAGE: {
        if ("layout/fragment_asset_manage_0".equals(tag)) {
          return new FragmentAssetManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETPROMOTE: {
        if ("layout/fragment_asset_promote_0".equals(tag)) {
          return new FragmentAssetPromoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_promote is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETPROMOTEMONTH: {
        if ("layout/fragment_asset_promote_month_0".equals(tag)) {
          return new FragmentAssetPromoteMonthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_promote_month is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOODSADD: {
        if ("layout/fragment_goods_add_0".equals(tag)) {
          return new FragmentGoodsAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOODSMANAGE: {
        if ("layout/fragment_goods_manage_0".equals(tag)) {
          return new FragmentGoodsManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOODSSPEC: {
        if ("layout/fragment_goods_spec_0".equals(tag)) {
          return new FragmentGoodsSpecBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_spec is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOODSSPECDETAIL: {
        if ("layout/fragment_goods_specdetail_0".equals(tag)) {
          return new FragmentGoodsSpecdetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods_specdetail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVECREATE: {
        if ("layout/fragment_live_create_0".equals(tag)) {
          return new FragmentLiveCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_create is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVECOLLEGELIST: {
        if ("layout/fragment_livecollege_list_0".equals(tag)) {
          return new FragmentLivecollegeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_livecollege_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINRETRIEVEPASSWORD: {
        if ("layout/fragment_login_retrieve_password_0".equals(tag)) {
          return new FragmentLoginRetrievePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_retrieve_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINVERIFICATIONCODE: {
        if ("layout/fragment_login_verification_code_0".equals(tag)) {
          return new FragmentLoginVerificationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_verification_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEABOUT: {
        if ("layout/fragment_mine_about_0".equals(tag)) {
          return new FragmentMineAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEADDRESS: {
        if ("layout/fragment_mine_address_0".equals(tag)) {
          return new FragmentMineAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEADDRESSEDIT: {
        if ("layout/fragment_mine_address_edit_0".equals(tag)) {
          return new FragmentMineAddressEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_address_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEEDITPHONEPWD: {
        if ("layout/fragment_mine_edit_phone_pwd_0".equals(tag)) {
          return new FragmentMineEditPhonePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_edit_phone_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINESETTINGS: {
        if ("layout/fragment_mine_settings_0".equals(tag)) {
          return new FragmentMineSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEVERIFICATIONPHONE: {
        if ("layout/fragment_mine_verification_phone_0".equals(tag)) {
          return new FragmentMineVerificationPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_verification_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERDELIVERYDETAIL: {
        if ("layout/fragment_order_delivery_detail_0".equals(tag)) {
          return new FragmentOrderDeliveryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_delivery_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERDETAIL: {
        if ("layout/fragment_order_detail_0".equals(tag)) {
          return new FragmentOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDEREXPRESS: {
        if ("layout/fragment_order_express_0".equals(tag)) {
          return new FragmentOrderExpressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_express is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERLIST: {
        if ("layout/fragment_order_list_0".equals(tag)) {
          return new FragmentOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWITHDRAWALSRECORD: {
        if ("layout/fragment_withdrawals_record_0".equals(tag)) {
          return new FragmentWithdrawalsRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdrawals_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWITHDRAWALSRECORDDETAIL: {
        if ("layout/fragment_withdrawals_record_detail_0".equals(tag)) {
          return new FragmentWithdrawalsRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdrawals_record_detail is invalid. Received: " + tag);
      }
      // Ids 48 to 50 close the first block; (50 - 1) / 50 is 0, so layout_item_goodsspec_detail at
      // 50 is the last id this method handles.
      case  LAYOUT_LAYOUTGOODSMANAGEITEM: {
        if ("layout/layout_goodsmanage_item_0".equals(tag)) {
          return new LayoutGoodsmanageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_goodsmanage_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMGOODSSPEC: {
        if ("layout/layout_item_goodsspec_0".equals(tag)) {
          return new LayoutItemGoodsspecBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_goodsspec is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMGOODSSPECDETAIL: {
        if ("layout/layout_item_goodsspec_detail_0".equals(tag)) {
          return new LayoutItemGoodsspecDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_goodsspec_detail is invalid. Received: " + tag);
      }
    }
    // Not reached through getDataBinder, since every id from 1 to 50 has a case above that returns
    // or throws; it only covers an id outside that range.
    return null;
  }

  /**
   * Handles internal ids 51 to 57, the second block of fifty, with the same tag check and the same
   * throw on a mismatch as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Internal id 51, the lowest in this block. (51 - 1) / 50 gives 1, which is how
      // getDataBinder routes it here.
      case  LAYOUT_LAYOUTITEMMINEADDRESS: {
        if ("layout/layout_item_mineaddress_0".equals(tag)) {
          return new LayoutItemMineaddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_mineaddress is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMSHIPTEMPLATE: {
        if ("layout/layout_item_ship_template_0".equals(tag)) {
          return new LayoutItemShipTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_ship_template is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTORDERLISTITEM: {
        if ("layout/layout_orderlist_item_0".equals(tag)) {
          return new LayoutOrderlistItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_orderlist_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOPBAR: {
        if ("layout/layout_topbar_0".equals(tag)) {
          return new LayoutTopbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_topbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWITHDRAWALSRECORDITEM: {
        if ("layout/layout_withdrawalsrecord_item_0".equals(tag)) {
          return new LayoutWithdrawalsrecordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_withdrawalsrecord_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEFRAGMENTMINE: {
        if ("layout/live_fragment_mine_0".equals(tag)) {
          return new LiveFragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_fragment_mine is invalid. Received: " + tag);
      }
      // Internal id 57, the highest of all the ids. A new layout numbered 58 to 100 would need its
      // case in this method.
      case  LAYOUT_LIVEFRAGMENTORDER: {
        if ("layout/live_fragment_order_0".equals(tag)) {
          return new LiveFragmentOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for live_fragment_order is invalid. Received: " + tag);
      }
    }
    // As in the first method, getDataBinder reaches this only with ids 51 to 57, all of which have
    // cases, so this null covers other ids only.
    return null;
  }

  /**
   * Binds a single root view. For example, a layout id mapped to 3 passes the greater-than-zero
   * check, the view's tag must be non-null, and (3 - 1) / 50 is 0, so internalGetViewDataBinding0
   * compares the tag with "layout/activity_live_detail_0" and builds
   * ActivityLiveDetailBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Starts at 0, the value that stands for "not this module's layout", before the lookup
    // replaces it.
    int internalId = 0;
    // An unknown layoutId comes back as 0 from the SparseIntArray, so it skips the whole block
    // below.
    internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only this module's layouts, with ids 1 and up, read the view's tag at all, so a view from
    // another module's layout is never checked here.
    if(internalId > 0) {
      // Read once and passed on to the switch method, which compares it against the expected tag
      // string.
      Object tag = view.getTag();
      // A null tag is rejected here with RuntimeException, before any switch runs, so the switch
      // methods never see a null tag from this path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits ids into blocks of fifty: 1 to 50 give 0 and 51 to 57 give 1. No
      // case matches a larger quotient, so an id above 100 would fall through to return null.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Null here means this mapper has no binding for the layout, either because the id is unknown
    // or because a liveBinding case could not load its class.
    return null;
  }

  /**
   * Multi-root overload. Every path in it ends in null: it only throws when the layout belongs to
   * this module and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so that index cannot go out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only layouts known to this mapper have their tag checked, matching the single-view overload.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      // Only the first view is checked, and the others in the array are not read.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached after the tag check passes, and for unknown layouts, so no binding object is ever
    // built from several roots here.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/fragment_login_0" to the R.layout id of
   * fragment_login, with 0 for a null or unknown tag, the same sentinel SparseIntArray gives for a
   * missing key.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read, so the nested holder class is not loaded for
    // it.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer, so the 57
    // entries are built only the first time a tag is looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // get returns null for a tag that is not in the map. That case is checked before unboxing,
    // because unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. Ids 0 to 6 give the names put in InnerBrLookup, and
   * any other id gives null, which is what SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and fills its table, and later calls read the same static
    // array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The bindings of the live-room screens, built by name: their classes come into the build with
   * those screens, and until then their layouts have no binding.
   */
  private static ViewDataBinding liveBinding(String className, DataBindingComponent component, View view) {
    // Reflection keeps these three binding classes out of this class's compile-time references, so
    // a missing class is noticed only here, the first time its layout is bound.
    try {
      // getConstructor finds only a public constructor taking exactly (DataBindingComponent,
      // View). A binding class with another signature fails with NoSuchMethodException, and the
      // cast to ViewDataBinding assumes the loaded class extends it.
      return (ViewDataBinding) Class.forName(className)
          .getConstructor(DataBindingComponent.class, View.class)
          .newInstance(component, view);
    } catch (ClassNotFoundException e) {
      // A missing class turns into a null binding, which the switch case returns and getDataBinder
      // passes on, so the layout acts like an unknown one in place of raising an error.
      return null;
    } catch (ReflectiveOperationException e) {
      // ClassNotFoundException is a subclass of ReflectiveOperationException and has to be caught
      // first, or the compiler would reject that catch as unreachable. Any other reflective
      // failure, such as a missing constructor, a non-public constructor or an exception thrown
      // inside the constructor, is wrapped in an unchecked RuntimeException.
      throw new RuntimeException(e);
    }
  }

  /**
   * Lists the mappers of other modules, so their layouts can be resolved alongside this module's.
   * Each call creates new instances and a new list; no list is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base adapters mapper from the data binding library itself, listed first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.triumen.libui.DataBinderMapperImpl());
    result.add(new io.github.evnevan.android.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding-variable names indexed by numeric id. As a static nested class it is loaded
   * and filled only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Seven entries, ids 0 to 6 with no gaps, so the capacity of 7 matches exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 holds the name "_all", and ids 1 to 6 follow in alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "baoyou");
      sKeys.put(2, "enable");
      sKeys.put(3, "item");
      sKeys.put(4, "mAddAnnounceModel");
      sKeys.put(5, "mLiveModel");
      sKeys.put(6, "model");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId. It is loaded only on the first lookup of
   * a non-null tag, so its 57 entries cost nothing until then.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 57 is one slot per layout. Because HashMap resizes at its load factor, this
     * figure sets the starting table size and is not a limit on the number of entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // Each key is the same tag string that the matching switch case compares against, so
      // getLayoutId and getDataBinder agree on which tag belongs to which layout. Changing one
      // without the other breaks the round trip from tag to layout id and back to a binding.
      sKeys.put("layout/activity_add_announce_0", com.cyvilor.cmlive.R.layout.activity_add_announce);
      sKeys.put("layout/activity_camera_anchor_0", com.cyvilor.cmlive.R.layout.activity_camera_anchor);
      sKeys.put("layout/activity_live_detail_0", com.cyvilor.cmlive.R.layout.activity_live_detail);
      sKeys.put("layout/activity_live_history_0", com.cyvilor.cmlive.R.layout.activity_live_history);
      sKeys.put("layout/activity_live_start_0", com.cyvilor.cmlive.R.layout.activity_live_start);
      sKeys.put("layout/activity_livecollege_0", com.cyvilor.cmlive.R.layout.activity_livecollege);
      sKeys.put("layout/activity_notice_0", com.cyvilor.cmlive.R.layout.activity_notice);
      sKeys.put("layout/activity_ship_template_0", com.cyvilor.cmlive.R.layout.activity_ship_template);
      sKeys.put("layout/activity_ship_template_new_0", com.cyvilor.cmlive.R.layout.activity_ship_template_new);
      sKeys.put("layout/fragment_address_edit_0", com.cyvilor.cmlive.R.layout.fragment_address_edit);
      sKeys.put("layout/fragment_asset_billing_details_0", com.cyvilor.cmlive.R.layout.fragment_asset_billing_details);
      sKeys.put("layout/fragment_asset_billing_tab_0", com.cyvilor.cmlive.R.layout.fragment_asset_billing_tab);
      sKeys.put("layout/fragment_asset_help_0", com.cyvilor.cmlive.R.layout.fragment_asset_help);
      sKeys.put("layout/fragment_asset_incaitation_record_0", com.cyvilor.cmlive.R.layout.fragment_asset_incaitation_record);
      sKeys.put("layout/fragment_asset_income_0", com.cyvilor.cmlive.R.layout.fragment_asset_income);
      sKeys.put("layout/fragment_asset_income_tab_0", com.cyvilor.cmlive.R.layout.fragment_asset_income_tab);
      sKeys.put("layout/fragment_asset_integral_description_0", com.cyvilor.cmlive.R.layout.fragment_asset_integral_description);
      sKeys.put("layout/fragment_asset_integral_detail_0", com.cyvilor.cmlive.R.layout.fragment_asset_integral_detail);
      sKeys.put("layout/fragment_asset_integral_proportion_0", com.cyvilor.cmlive.R.layout.fragment_asset_integral_proportion);
      sKeys.put("layout/fragment_asset_integral_quota_0", com.cyvilor.cmlive.R.layout.fragment_asset_integral_quota);
      sKeys.put("layout/fragment_asset_integral_quota_record_0", com.cyvilor.cmlive.R.layout.fragment_asset_integral_quota_record);
      sKeys.put("layout/fragment_asset_integral_quota_save_0", com.cyvilor.cmlive.R.layout.fragment_asset_integral_quota_save);
      sKeys.put("layout/fragment_asset_integral_settings_0", com.cyvilor.cmlive.R.layout.fragment_asset_integral_settings);
      sKeys.put("layout/fragment_asset_manage_0", com.cyvilor.cmlive.R.layout.fragment_asset_manage);
      sKeys.put("layout/fragment_asset_promote_0", com.cyvilor.cmlive.R.layout.fragment_asset_promote);
      sKeys.put("layout/fragment_asset_promote_month_0", com.cyvilor.cmlive.R.layout.fragment_asset_promote_month);
      sKeys.put("layout/fragment_goods_add_0", com.cyvilor.cmlive.R.layout.fragment_goods_add);
      sKeys.put("layout/fragment_goods_manage_0", com.cyvilor.cmlive.R.layout.fragment_goods_manage);
      sKeys.put("layout/fragment_goods_spec_0", com.cyvilor.cmlive.R.layout.fragment_goods_spec);
      sKeys.put("layout/fragment_goods_specdetail_0", com.cyvilor.cmlive.R.layout.fragment_goods_specdetail);
      sKeys.put("layout/fragment_live_create_0", com.cyvilor.cmlive.R.layout.fragment_live_create);
      sKeys.put("layout/fragment_livecollege_list_0", com.cyvilor.cmlive.R.layout.fragment_livecollege_list);
      sKeys.put("layout/fragment_login_0", com.cyvilor.cmlive.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_retrieve_password_0", com.cyvilor.cmlive.R.layout.fragment_login_retrieve_password);
      sKeys.put("layout/fragment_login_verification_code_0", com.cyvilor.cmlive.R.layout.fragment_login_verification_code);
      sKeys.put("layout/fragment_mine_about_0", com.cyvilor.cmlive.R.layout.fragment_mine_about);
      sKeys.put("layout/fragment_mine_address_0", com.cyvilor.cmlive.R.layout.fragment_mine_address);
      sKeys.put("layout/fragment_mine_address_edit_0", com.cyvilor.cmlive.R.layout.fragment_mine_address_edit);
      sKeys.put("layout/fragment_mine_edit_phone_pwd_0", com.cyvilor.cmlive.R.layout.fragment_mine_edit_phone_pwd);
      sKeys.put("layout/fragment_mine_settings_0", com.cyvilor.cmlive.R.layout.fragment_mine_settings);
      sKeys.put("layout/fragment_mine_verification_phone_0", com.cyvilor.cmlive.R.layout.fragment_mine_verification_phone);
      sKeys.put("layout/fragment_order_delivery_detail_0", com.cyvilor.cmlive.R.layout.fragment_order_delivery_detail);
      sKeys.put("layout/fragment_order_detail_0", com.cyvilor.cmlive.R.layout.fragment_order_detail);
      sKeys.put("layout/fragment_order_express_0", com.cyvilor.cmlive.R.layout.fragment_order_express);
      sKeys.put("layout/fragment_order_list_0", com.cyvilor.cmlive.R.layout.fragment_order_list);
      sKeys.put("layout/fragment_withdrawals_record_0", com.cyvilor.cmlive.R.layout.fragment_withdrawals_record);
      sKeys.put("layout/fragment_withdrawals_record_detail_0", com.cyvilor.cmlive.R.layout.fragment_withdrawals_record_detail);
      sKeys.put("layout/layout_goodsmanage_item_0", com.cyvilor.cmlive.R.layout.layout_goodsmanage_item);
      sKeys.put("layout/layout_item_goodsspec_0", com.cyvilor.cmlive.R.layout.layout_item_goodsspec);
      sKeys.put("layout/layout_item_goodsspec_detail_0", com.cyvilor.cmlive.R.layout.layout_item_goodsspec_detail);
      sKeys.put("layout/layout_item_mineaddress_0", com.cyvilor.cmlive.R.layout.layout_item_mineaddress);
      sKeys.put("layout/layout_item_ship_template_0", com.cyvilor.cmlive.R.layout.layout_item_ship_template);
      sKeys.put("layout/layout_orderlist_item_0", com.cyvilor.cmlive.R.layout.layout_orderlist_item);
      sKeys.put("layout/layout_topbar_0", com.cyvilor.cmlive.R.layout.layout_topbar);
      sKeys.put("layout/layout_withdrawalsrecord_item_0", com.cyvilor.cmlive.R.layout.layout_withdrawalsrecord_item);
      sKeys.put("layout/live_fragment_mine_0", com.cyvilor.cmlive.R.layout.live_fragment_mine);
      // Last of the 57 entries, mirroring the last put into INTERNAL_LAYOUT_ID_LOOKUP and the
      // live_fragment_order case in internalGetViewDataBinding1.
      sKeys.put("layout/live_fragment_order_0", com.cyvilor.cmlive.R.layout.live_fragment_order);
    }
  }
}

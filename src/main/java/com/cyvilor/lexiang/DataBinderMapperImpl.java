/*
 * Resolves androidx data binding requests for this module's 52 layouts. INTERNAL_LAYOUT_ID_LOOKUP
 * turns a framework R.layout id into a small internal number, and getDataBinder switches on that
 * number to build the matching binding class, but only after the root view's tag equals the
 * expected "layout/<name>_0" string. getLayoutId maps the other way, from that tag string back to
 * the R.layout id, through InnerLayoutIdLookup, and convertBrIdToString turns a bindable property
 * number into its name through InnerBrLookup. All three tables are filled once in static
 * initializers and only read afterwards. collectDependencies hands out fresh mappers for other
 * modules, so layouts this class does not own are left to them.
 */
package com.cyvilor.lexiang;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.lexiang.databinding.ActivityAdListBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityAdShowBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityAddReceiverBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityApplySaleOutBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityArticleDetailsBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityBindInvitationCodeBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityCaptainUserInfoBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityDeliveryBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityFriendListBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityHistoryReceiverBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityKefuCenterBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityMyTeamBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityMyTeamMemberBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityOrderManagerBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityProductionOrderBindingImpl;
import com.cyvilor.lexiang.databinding.ActivitySharePosterBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityShopDetailBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityShopTakeoutDetailBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityVipInterestsPreviewOrderBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityVipInterestsProductionOrderBindingImpl;
import com.cyvilor.lexiang.databinding.ActivityWebViewBindingImpl;
import com.cyvilor.lexiang.databinding.ActvityLogisticsInfoBindingImpl;
import com.cyvilor.lexiang.databinding.DialogArticleCommentBindingImpl;
import com.cyvilor.lexiang.databinding.FragmentAdManagerBindingImpl;
import com.cyvilor.lexiang.databinding.FragmentAdNewBindingImpl;
import com.cyvilor.lexiang.databinding.FragmentDialogPayResultBindingImpl;
import com.cyvilor.lexiang.databinding.FragmentFeaturedBindingImpl;
import com.cyvilor.lexiang.databinding.FragmentMineBindingImpl;
import com.cyvilor.lexiang.databinding.FragmentNewHomeBindingImpl;
import com.cyvilor.lexiang.databinding.FragmentNewHomeFeaturedBindingImpl;
import com.cyvilor.lexiang.databinding.FragmentPersonalBindingImpl;
import com.cyvilor.lexiang.databinding.FragmentShopListBindingImpl;
import com.cyvilor.lexiang.databinding.FragmentVipBindingImpl;
import com.cyvilor.lexiang.databinding.FragmentVipSpecialBindingImpl;
import com.cyvilor.lexiang.databinding.ItemAdGoodBindingImpl;
import com.cyvilor.lexiang.databinding.ItemAdListBindingImpl;
import com.cyvilor.lexiang.databinding.ItemAdManagerBindingImpl;
import com.cyvilor.lexiang.databinding.ItemGoodReceiverBindingImpl;
import com.cyvilor.lexiang.databinding.ItemGoodSpecificationCountBindingImpl;
import com.cyvilor.lexiang.databinding.ItemHomeGroupFightGoodBindingImpl;
import com.cyvilor.lexiang.databinding.ItemHomeSpecialIndexBindingImpl;
import com.cyvilor.lexiang.databinding.ItemOrderDetailCargoBindingImpl;
import com.cyvilor.lexiang.databinding.ItemOrderDetailGoodBindingImpl;
import com.cyvilor.lexiang.databinding.ItemOrderDetailTitleBindingImpl;
import com.cyvilor.lexiang.databinding.ItemPreviewOrderAddressBindingImpl;
import com.cyvilor.lexiang.databinding.ItemReturnSpecificationBindingImpl;
import com.cyvilor.lexiang.databinding.ItemSharePosterBindingImpl;
import com.cyvilor.lexiang.databinding.ItemShopCategoryListBindingImpl;
import com.cyvilor.lexiang.databinding.ItemShopGoodListBindingImpl;
import com.cyvilor.lexiang.databinding.ItemShopListBindingImpl;
import com.cyvilor.lexiang.databinding.ItemShopTakeoutBindingImpl;
import com.cyvilor.lexiang.databinding.ItmeListGoodChildBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout this mapper serves must appear in four places kept in step: a LAYOUT_ constant, a
 * registration in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag
 * entry in InnerLayoutIdLookup. If a layout is registered but has no case, getDataBinder falls out
 * of the switch and returns null. If it has a case but is not registered, the lookup yields 0 and
 * it also returns null. If it is missing from InnerLayoutIdLookup, getLayoutId reports 0 for its
 * tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder relies on 0 meaning "not one of this module's layouts". The numbers run
   * without gaps from 1 to 52 in the same alphabetical order as the registrations below, and 52 is
   * also the capacity given to the lookup.
   */
  private static final int LAYOUT_ACTIVITYADLIST = 1;

  private static final int LAYOUT_ACTIVITYADSHOW = 2;

  private static final int LAYOUT_ACTIVITYADDRECEIVER = 3;

  private static final int LAYOUT_ACTIVITYAPPLYSALEOUT = 4;

  private static final int LAYOUT_ACTIVITYARTICLEDETAILS = 5;

  private static final int LAYOUT_ACTIVITYBINDINVITATIONCODE = 6;

  private static final int LAYOUT_ACTIVITYCAPTAINUSERINFO = 7;

  private static final int LAYOUT_ACTIVITYDELIVERY = 8;

  private static final int LAYOUT_ACTIVITYFRIENDLIST = 9;

  private static final int LAYOUT_ACTIVITYHISTORYRECEIVER = 10;

  private static final int LAYOUT_ACTIVITYKEFUCENTER = 11;

  private static final int LAYOUT_ACTIVITYMYTEAM = 12;

  private static final int LAYOUT_ACTIVITYMYTEAMMEMBER = 13;

  private static final int LAYOUT_ACTIVITYORDERMANAGER = 14;

  private static final int LAYOUT_ACTIVITYPRODUCTIONORDER = 15;

  private static final int LAYOUT_ACTIVITYSHAREPOSTER = 16;

  private static final int LAYOUT_ACTIVITYSHOPDETAIL = 17;

  private static final int LAYOUT_ACTIVITYSHOPTAKEOUTDETAIL = 18;

  private static final int LAYOUT_ACTIVITYVIPINTERESTSPREVIEWORDER = 19;

  private static final int LAYOUT_ACTIVITYVIPINTERESTSPRODUCTIONORDER = 20;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 21;

  /**
   * The constant's spelling follows the resource name it stands for, actvity_logistics_info. That
   * same name is used in the registration, in the switch case's tag string and in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTVITYLOGISTICSINFO = 22;

  private static final int LAYOUT_DIALOGARTICLECOMMENT = 23;

  private static final int LAYOUT_FRAGMENTADMANAGER = 24;

  private static final int LAYOUT_FRAGMENTADNEW = 25;

  private static final int LAYOUT_FRAGMENTDIALOGPAYRESULT = 26;

  private static final int LAYOUT_FRAGMENTFEATURED = 27;

  private static final int LAYOUT_FRAGMENTMINE = 28;

  private static final int LAYOUT_FRAGMENTNEWHOME = 29;

  private static final int LAYOUT_FRAGMENTNEWHOMEFEATURED = 30;

  private static final int LAYOUT_FRAGMENTPERSONAL = 31;

  private static final int LAYOUT_FRAGMENTSHOPLIST = 32;

  private static final int LAYOUT_FRAGMENTVIP = 33;

  private static final int LAYOUT_FRAGMENTVIPSPECIAL = 34;

  private static final int LAYOUT_ITEMADGOOD = 35;

  private static final int LAYOUT_ITEMADLIST = 36;

  private static final int LAYOUT_ITEMADMANAGER = 37;

  private static final int LAYOUT_ITEMGOODRECEIVER = 38;

  private static final int LAYOUT_ITEMGOODSPECIFICATIONCOUNT = 39;

  private static final int LAYOUT_ITEMHOMEGROUPFIGHTGOOD = 40;

  private static final int LAYOUT_ITEMHOMESPECIALINDEX = 41;

  private static final int LAYOUT_ITEMORDERDETAILCARGO = 42;

  private static final int LAYOUT_ITEMORDERDETAILGOOD = 43;

  private static final int LAYOUT_ITEMORDERDETAILTITLE = 44;

  private static final int LAYOUT_ITEMPREVIEWORDERADDRESS = 45;

  private static final int LAYOUT_ITEMRETURNSPECIFICATION = 46;

  private static final int LAYOUT_ITEMSHAREPOSTER = 47;

  private static final int LAYOUT_ITEMSHOPCATEGORYLIST = 48;

  private static final int LAYOUT_ITEMSHOPGOODLIST = 49;

  private static final int LAYOUT_ITEMSHOPLIST = 50;

  private static final int LAYOUT_ITEMSHOPTAKEOUT = 51;

  private static final int LAYOUT_ITMELISTGOODCHILD = 52;

  /**
   * Translates large framework resource ids from R.layout into the compact 1..52 constants above,
   * so getDataBinder can switch on those constants instead of on resource ids. Any id not
   * registered here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(52);

  static {
    // Runs once, when the class is first initialized, and nothing writes to the table afterwards.
    // Each R.layout id has to appear only once, because a second put with the same key would
    // silently replace the internal number stored by the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_ad_list, LAYOUT_ACTIVITYADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_ad_show, LAYOUT_ACTIVITYADSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_add_receiver, LAYOUT_ACTIVITYADDRECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_apply_sale_out, LAYOUT_ACTIVITYAPPLYSALEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_article_details, LAYOUT_ACTIVITYARTICLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_bind_invitation_code, LAYOUT_ACTIVITYBINDINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_captain_user_info, LAYOUT_ACTIVITYCAPTAINUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_delivery, LAYOUT_ACTIVITYDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_friend_list, LAYOUT_ACTIVITYFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_history_receiver, LAYOUT_ACTIVITYHISTORYRECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_kefu_center, LAYOUT_ACTIVITYKEFUCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_my_team, LAYOUT_ACTIVITYMYTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_my_team_member, LAYOUT_ACTIVITYMYTEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_order_manager, LAYOUT_ACTIVITYORDERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_production_order, LAYOUT_ACTIVITYPRODUCTIONORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_share_poster, LAYOUT_ACTIVITYSHAREPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_shop_detail, LAYOUT_ACTIVITYSHOPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_shop_takeout_detail, LAYOUT_ACTIVITYSHOPTAKEOUTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_vip_interests_preview_order, LAYOUT_ACTIVITYVIPINTERESTSPREVIEWORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_vip_interests_production_order, LAYOUT_ACTIVITYVIPINTERESTSPRODUCTIONORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // If this layout file is renamed, change the R.layout reference here, the tag string in the
    // LAYOUT_ACTVITYLOGISTICSINFO case, and the key in InnerLayoutIdLookup together. Otherwise
    // lookups by id and by tag stop agreeing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.actvity_logistics_info, LAYOUT_ACTVITYLOGISTICSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.dialog_article_comment, LAYOUT_DIALOGARTICLECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.fragment_ad_manager, LAYOUT_FRAGMENTADMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.fragment_ad_new, LAYOUT_FRAGMENTADNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.fragment_dialog_pay_result, LAYOUT_FRAGMENTDIALOGPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.fragment_featured, LAYOUT_FRAGMENTFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.fragment_new_home, LAYOUT_FRAGMENTNEWHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.fragment_new_home_featured, LAYOUT_FRAGMENTNEWHOMEFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.fragment_shop_list, LAYOUT_FRAGMENTSHOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.fragment_vip_special, LAYOUT_FRAGMENTVIPSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_ad_good, LAYOUT_ITEMADGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_ad_list, LAYOUT_ITEMADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_ad_manager, LAYOUT_ITEMADMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_good_receiver, LAYOUT_ITEMGOODRECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_good_specification_count, LAYOUT_ITEMGOODSPECIFICATIONCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_home_group_fight_good, LAYOUT_ITEMHOMEGROUPFIGHTGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_home_special_index, LAYOUT_ITEMHOMESPECIALINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_order_detail_cargo, LAYOUT_ITEMORDERDETAILCARGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_order_detail_good, LAYOUT_ITEMORDERDETAILGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_order_detail_title, LAYOUT_ITEMORDERDETAILTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_preview_order_address, LAYOUT_ITEMPREVIEWORDERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_return_specification, LAYOUT_ITEMRETURNSPECIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_share_poster, LAYOUT_ITEMSHAREPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_shop_category_list, LAYOUT_ITEMSHOPCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_shop_good_list, LAYOUT_ITEMSHOPGOODLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_shop_list, LAYOUT_ITEMSHOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.item_shop_takeout, LAYOUT_ITEMSHOPTAKEOUT);
    // This is the last of the 52 registrations, matching the highest constant. The switch in
    // getDataBinder has a case for every number from 1 to 52.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyvilor.lexiang.R.layout.itme_list_good_child, LAYOUT_ITMELISTGOODCHILD);
  }

  /**
   * Builds the binding for a layout inflated with a single root view. Example with
   * R.layout.fragment_mine: the lookup gives 28, the view's tag must equal
   * "layout/fragment_mine_0", and a new FragmentMineBindingImpl wrapping that view is returned. An
   * id from another module gives 0, and the method returns null without reading the tag. A
   * registered id with a null tag throws RuntimeException. A registered id with any other tag
   * throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The > 0 guard lets ids owned by other modules reach the final null return instead of the tag
    // check. This mapper therefore throws only for layouts it has registered.
    if(localizedLayoutId > 0) {
      // The tag is read only from the root view passed in. The inner views of the layout are not
      // examined here; each binding's constructor receives the whole view.
      final Object tag = view.getTag();
      // Rejecting null once, before the switch, turns a missing tag into RuntimeException for
      // every registered layout. That happens before any case-specific IllegalArgumentException
      // could be reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the exact tag string before constructing, so a view whose tag names a
      // different layout is rejected even though the id matched. Calling equals on the string
      // literal means a tag that is not a String simply fails the comparison rather than causing a
      // ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADLIST: {
          if("layout/activity_ad_list_0".equals(tag)) {
            return new ActivityAdListBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch between an inflated view and the
          // requested layout id can be traced from the exception alone. Every case below follows
          // the same match-or-throw pattern.
          throw new IllegalArgumentException("The tag for activity_ad_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADSHOW: {
          if("layout/activity_ad_show_0".equals(tag)) {
            return new ActivityAdShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ad_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRECEIVER: {
          if("layout/activity_add_receiver_0".equals(tag)) {
            return new ActivityAddReceiverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_receiver is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYSALEOUT: {
          if("layout/activity_apply_sale_out_0".equals(tag)) {
            return new ActivityApplySaleOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_sale_out is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARTICLEDETAILS: {
          if("layout/activity_article_details_0".equals(tag)) {
            return new ActivityArticleDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDINVITATIONCODE: {
          if("layout/activity_bind_invitation_code_0".equals(tag)) {
            return new ActivityBindInvitationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_invitation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAPTAINUSERINFO: {
          if("layout/activity_captain_user_info_0".equals(tag)) {
            return new ActivityCaptainUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_captain_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERY: {
          if("layout/activity_delivery_0".equals(tag)) {
            return new ActivityDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDLIST: {
          if("layout/activity_friend_list_0".equals(tag)) {
            return new ActivityFriendListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYRECEIVER: {
          if("layout/activity_history_receiver_0".equals(tag)) {
            return new ActivityHistoryReceiverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_receiver is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEFUCENTER: {
          if("layout/activity_kefu_center_0".equals(tag)) {
            return new ActivityKefuCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kefu_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTEAM: {
          if("layout/activity_my_team_0".equals(tag)) {
            return new ActivityMyTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTEAMMEMBER: {
          if("layout/activity_my_team_member_0".equals(tag)) {
            return new ActivityMyTeamMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_team_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERMANAGER: {
          if("layout/activity_order_manager_0".equals(tag)) {
            return new ActivityOrderManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTIONORDER: {
          if("layout/activity_production_order_0".equals(tag)) {
            return new ActivityProductionOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_production_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREPOSTER: {
          if("layout/activity_share_poster_0".equals(tag)) {
            return new ActivitySharePosterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_poster is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPDETAIL: {
          if("layout/activity_shop_detail_0".equals(tag)) {
            return new ActivityShopDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPTAKEOUTDETAIL: {
          if("layout/activity_shop_takeout_detail_0".equals(tag)) {
            return new ActivityShopTakeoutDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_takeout_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPINTERESTSPREVIEWORDER: {
          if("layout/activity_vip_interests_preview_order_0".equals(tag)) {
            return new ActivityVipInterestsPreviewOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_interests_preview_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPINTERESTSPRODUCTIONORDER: {
          if("layout/activity_vip_interests_production_order_0".equals(tag)) {
            return new ActivityVipInterestsProductionOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_interests_production_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // This tag string must stay identical to the key for the same layout in
        // InnerLayoutIdLookup. A tag resolved by getLayoutId then leads back to an id whose case
        // accepts that same tag.
        case  LAYOUT_ACTVITYLOGISTICSINFO: {
          if("layout/actvity_logistics_info_0".equals(tag)) {
            return new ActvityLogisticsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actvity_logistics_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGARTICLECOMMENT: {
          if("layout/dialog_article_comment_0".equals(tag)) {
            return new DialogArticleCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_article_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADMANAGER: {
          if("layout/fragment_ad_manager_0".equals(tag)) {
            return new FragmentAdManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ad_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADNEW: {
          if("layout/fragment_ad_new_0".equals(tag)) {
            return new FragmentAdNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ad_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGPAYRESULT: {
          if("layout/fragment_dialog_pay_result_0".equals(tag)) {
            return new FragmentDialogPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEATURED: {
          if("layout/fragment_featured_0".equals(tag)) {
            return new FragmentFeaturedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_featured is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWHOME: {
          if("layout/fragment_new_home_0".equals(tag)) {
            return new FragmentNewHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWHOMEFEATURED: {
          if("layout/fragment_new_home_featured_0".equals(tag)) {
            return new FragmentNewHomeFeaturedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_home_featured is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONAL: {
          if("layout/fragment_personal_0".equals(tag)) {
            return new FragmentPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPLIST: {
          if("layout/fragment_shop_list_0".equals(tag)) {
            return new FragmentShopListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIPSPECIAL: {
          if("layout/fragment_vip_special_0".equals(tag)) {
            return new FragmentVipSpecialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_special is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADGOOD: {
          if("layout/item_ad_good_0".equals(tag)) {
            return new ItemAdGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_good is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADLIST: {
          if("layout/item_ad_list_0".equals(tag)) {
            return new ItemAdListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADMANAGER: {
          if("layout/item_ad_manager_0".equals(tag)) {
            return new ItemAdManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODRECEIVER: {
          if("layout/item_good_receiver_0".equals(tag)) {
            return new ItemGoodReceiverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good_receiver is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSPECIFICATIONCOUNT: {
          if("layout/item_good_specification_count_0".equals(tag)) {
            return new ItemGoodSpecificationCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good_specification_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEGROUPFIGHTGOOD: {
          if("layout/item_home_group_fight_good_0".equals(tag)) {
            return new ItemHomeGroupFightGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_group_fight_good is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESPECIALINDEX: {
          if("layout/item_home_special_index_0".equals(tag)) {
            return new ItemHomeSpecialIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_special_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERDETAILCARGO: {
          if("layout/item_order_detail_cargo_0".equals(tag)) {
            return new ItemOrderDetailCargoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_detail_cargo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERDETAILGOOD: {
          if("layout/item_order_detail_good_0".equals(tag)) {
            return new ItemOrderDetailGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_detail_good is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERDETAILTITLE: {
          if("layout/item_order_detail_title_0".equals(tag)) {
            return new ItemOrderDetailTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_detail_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREVIEWORDERADDRESS: {
          if("layout/item_preview_order_address_0".equals(tag)) {
            return new ItemPreviewOrderAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_order_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRETURNSPECIFICATION: {
          if("layout/item_return_specification_0".equals(tag)) {
            return new ItemReturnSpecificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_return_specification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREPOSTER: {
          if("layout/item_share_poster_0".equals(tag)) {
            return new ItemSharePosterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_poster is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPCATEGORYLIST: {
          if("layout/item_shop_category_list_0".equals(tag)) {
            return new ItemShopCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPGOODLIST: {
          if("layout/item_shop_good_list_0".equals(tag)) {
            return new ItemShopGoodListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_good_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPLIST: {
          if("layout/item_shop_list_0".equals(tag)) {
            return new ItemShopListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_list is invalid. Received: " + tag);
        }
        // Example: R.layout.item_shop_takeout maps to 51 and lands here. A view tagged
        // "layout/item_shop_list_0" would only satisfy the string in case 50, so here it throws
        // IllegalArgumentException instead of building the wrong binding.
        case  LAYOUT_ITEMSHOPTAKEOUT: {
          if("layout/item_shop_takeout_0".equals(tag)) {
            return new ItemShopTakeoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_takeout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITMELISTGOODCHILD: {
          if("layout/itme_list_good_child_0".equals(tag)) {
            return new ItmeListGoodChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for itme_list_good_child is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unregistered ids, and also for a registered number that has no case. Since cases
    // 1 through 52 are all present, only unregistered ids get here in practice.
    return null;
  }

  /**
   * Overload for inflation that yields several root views. A null or empty array returns null
   * before any lookup. For a registered id, the first view's tag must be non-null, otherwise
   * RuntimeException is thrown. After that check no case constructs a binding, so every input
   * either throws or returns null. Callers therefore get no binding from this mapper through this
   * path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-means-unregistered rule as the single-view overload applies here, so ids from
    // other modules skip the tag check and return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. Tags on the remaining views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the id-to-tag check in getDataBinder. For example, "layout/item_shop_list_0" yields
   * R.layout.item_shop_list. Null and unknown tags both return 0, which callers can treat as "not
   * found" because 0 is never a valid Android resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null test is required because auto-unboxing a missing (null) Integer would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a bindable property number into its name using InnerBrLookup. For example, 8 gives
   * "item" and 11 gives "model". Numbers outside 0..15 return null, because SparseArray.get yields
   * null for a missing key, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding a new instance of each of four other mappers, in the order added
   * here. The list and its mappers are rebuilt on every call, so nothing is shared between calls.
   * Layouts and property ids owned by those modules are left to their mappers, while this class
   * answers only for its own 52 layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // This one is the androidx data binding library's base adapters mapper. The three that follow
    // belong to modules this one depends on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cyvilor.cmlive.DataBinderMapperImpl());
    result.add(new com.triumen.libui.DataBinderMapperImpl());
    result.add(new io.github.evnevan.android.DataBinderMapperImpl());
    return result;
  }

  /**
   * Placing the property-name table in a nested class defers building it until convertBrIdToString
   * first touches it. Java initializes a nested class on first use, not together with the outer
   * class.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 through 15 are dense, so a capacity of 16 holds all of them without the array
     * growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // Id 0 is "_all", the id data binding uses to signal that all properties changed. The
      // remaining fifteen names follow in alphabetical order, each with the next number.
      sKeys.put(0, "_all");
      sKeys.put(1, "baoyou");
      sKeys.put(2, "cargo");
      sKeys.put(3, "childItem");
      sKeys.put(4, "clickListener");
      sKeys.put(5, "enable");
      sKeys.put(6, "fourItem");
      sKeys.put(7, "isVip");
      sKeys.put(8, "item");
      sKeys.put(9, "mAddAnnounceModel");
      sKeys.put(10, "mLiveModel");
      sKeys.put(11, "model");
      sKeys.put(12, "position");
      sKeys.put(13, "returnCount");
      sKeys.put(14, "selected");
      sKeys.put(15, "showSales");
    }
  }

  /**
   * Tag-string to R.layout id table, read only by getLayoutId and built lazily on first use, like
   * InnerBrLookup. Its keys must be exactly the strings the getDataBinder cases compare against.
   * For example, "layout/fragment_vip_0" maps to R.layout.fragment_vip, and that id's case accepts
   * that same tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(52);

    static {
      // Each key is "layout/" plus the layout name plus "_0", written out in full. Keys must be
      // unique, since a repeated key would silently overwrite the earlier id.
      sKeys.put("layout/activity_ad_list_0", com.cyvilor.lexiang.R.layout.activity_ad_list);
      sKeys.put("layout/activity_ad_show_0", com.cyvilor.lexiang.R.layout.activity_ad_show);
      sKeys.put("layout/activity_add_receiver_0", com.cyvilor.lexiang.R.layout.activity_add_receiver);
      sKeys.put("layout/activity_apply_sale_out_0", com.cyvilor.lexiang.R.layout.activity_apply_sale_out);
      sKeys.put("layout/activity_article_details_0", com.cyvilor.lexiang.R.layout.activity_article_details);
      sKeys.put("layout/activity_bind_invitation_code_0", com.cyvilor.lexiang.R.layout.activity_bind_invitation_code);
      sKeys.put("layout/activity_captain_user_info_0", com.cyvilor.lexiang.R.layout.activity_captain_user_info);
      sKeys.put("layout/activity_delivery_0", com.cyvilor.lexiang.R.layout.activity_delivery);
      sKeys.put("layout/activity_friend_list_0", com.cyvilor.lexiang.R.layout.activity_friend_list);
      sKeys.put("layout/activity_history_receiver_0", com.cyvilor.lexiang.R.layout.activity_history_receiver);
      sKeys.put("layout/activity_kefu_center_0", com.cyvilor.lexiang.R.layout.activity_kefu_center);
      sKeys.put("layout/activity_my_team_0", com.cyvilor.lexiang.R.layout.activity_my_team);
      sKeys.put("layout/activity_my_team_member_0", com.cyvilor.lexiang.R.layout.activity_my_team_member);
      sKeys.put("layout/activity_order_manager_0", com.cyvilor.lexiang.R.layout.activity_order_manager);
      sKeys.put("layout/activity_production_order_0", com.cyvilor.lexiang.R.layout.activity_production_order);
      sKeys.put("layout/activity_share_poster_0", com.cyvilor.lexiang.R.layout.activity_share_poster);
      sKeys.put("layout/activity_shop_detail_0", com.cyvilor.lexiang.R.layout.activity_shop_detail);
      sKeys.put("layout/activity_shop_takeout_detail_0", com.cyvilor.lexiang.R.layout.activity_shop_takeout_detail);
      sKeys.put("layout/activity_vip_interests_preview_order_0", com.cyvilor.lexiang.R.layout.activity_vip_interests_preview_order);
      sKeys.put("layout/activity_vip_interests_production_order_0", com.cyvilor.lexiang.R.layout.activity_vip_interests_production_order);
      sKeys.put("layout/activity_web_view_0", com.cyvilor.lexiang.R.layout.activity_web_view);
      sKeys.put("layout/actvity_logistics_info_0", com.cyvilor.lexiang.R.layout.actvity_logistics_info);
      sKeys.put("layout/dialog_article_comment_0", com.cyvilor.lexiang.R.layout.dialog_article_comment);
      sKeys.put("layout/fragment_ad_manager_0", com.cyvilor.lexiang.R.layout.fragment_ad_manager);
      sKeys.put("layout/fragment_ad_new_0", com.cyvilor.lexiang.R.layout.fragment_ad_new);
      sKeys.put("layout/fragment_dialog_pay_result_0", com.cyvilor.lexiang.R.layout.fragment_dialog_pay_result);
      sKeys.put("layout/fragment_featured_0", com.cyvilor.lexiang.R.layout.fragment_featured);
      sKeys.put("layout/fragment_mine_0", com.cyvilor.lexiang.R.layout.fragment_mine);
      sKeys.put("layout/fragment_new_home_0", com.cyvilor.lexiang.R.layout.fragment_new_home);
      sKeys.put("layout/fragment_new_home_featured_0", com.cyvilor.lexiang.R.layout.fragment_new_home_featured);
      sKeys.put("layout/fragment_personal_0", com.cyvilor.lexiang.R.layout.fragment_personal);
      sKeys.put("layout/fragment_shop_list_0", com.cyvilor.lexiang.R.layout.fragment_shop_list);
      sKeys.put("layout/fragment_vip_0", com.cyvilor.lexiang.R.layout.fragment_vip);
      sKeys.put("layout/fragment_vip_special_0", com.cyvilor.lexiang.R.layout.fragment_vip_special);
      sKeys.put("layout/item_ad_good_0", com.cyvilor.lexiang.R.layout.item_ad_good);
      sKeys.put("layout/item_ad_list_0", com.cyvilor.lexiang.R.layout.item_ad_list);
      sKeys.put("layout/item_ad_manager_0", com.cyvilor.lexiang.R.layout.item_ad_manager);
      sKeys.put("layout/item_good_receiver_0", com.cyvilor.lexiang.R.layout.item_good_receiver);
      sKeys.put("layout/item_good_specification_count_0", com.cyvilor.lexiang.R.layout.item_good_specification_count);
      sKeys.put("layout/item_home_group_fight_good_0", com.cyvilor.lexiang.R.layout.item_home_group_fight_good);
      sKeys.put("layout/item_home_special_index_0", com.cyvilor.lexiang.R.layout.item_home_special_index);
      sKeys.put("layout/item_order_detail_cargo_0", com.cyvilor.lexiang.R.layout.item_order_detail_cargo);
      sKeys.put("layout/item_order_detail_good_0", com.cyvilor.lexiang.R.layout.item_order_detail_good);
      sKeys.put("layout/item_order_detail_title_0", com.cyvilor.lexiang.R.layout.item_order_detail_title);
      sKeys.put("layout/item_preview_order_address_0", com.cyvilor.lexiang.R.layout.item_preview_order_address);
      sKeys.put("layout/item_return_specification_0", com.cyvilor.lexiang.R.layout.item_return_specification);
      sKeys.put("layout/item_share_poster_0", com.cyvilor.lexiang.R.layout.item_share_poster);
      sKeys.put("layout/item_shop_category_list_0", com.cyvilor.lexiang.R.layout.item_shop_category_list);
      sKeys.put("layout/item_shop_good_list_0", com.cyvilor.lexiang.R.layout.item_shop_good_list);
      sKeys.put("layout/item_shop_list_0", com.cyvilor.lexiang.R.layout.item_shop_list);
      sKeys.put("layout/item_shop_takeout_0", com.cyvilor.lexiang.R.layout.item_shop_takeout);
      sKeys.put("layout/itme_list_good_child_0", com.cyvilor.lexiang.R.layout.itme_list_good_child);
    }
  }
}

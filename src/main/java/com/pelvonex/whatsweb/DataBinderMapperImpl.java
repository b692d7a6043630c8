/*
 * Maps this app's layout resource ids to generated binding classes, and maps back from layout tag
 * strings and from property ids to names. getDataBinder turns a resource id into a local index
 * from 1 to 19 through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the
 * matching *BindingImpl. getLayoutId goes the other way, from a tag string to a resource id
 * through InnerLayoutIdLookup, and convertBrIdToString turns a BR id into its name through
 * InnerBrLookup. All tables are static and filled once in static initializers, so no instance
 * state is shared between calls. collectDependencies adds the androidx base adapters mapper as the
 * only other mapper.
 */
package com.pelvonex.whatsweb;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvonex.whatsweb.databinding.ActivityDirectChatBindingImpl;
import com.pelvonex.whatsweb.databinding.ActivityFullImageBindingImpl;
import com.pelvonex.whatsweb.databinding.ActivityImageBindingImpl;
import com.pelvonex.whatsweb.databinding.ActivityMainBindingImpl;
import com.pelvonex.whatsweb.databinding.ActivitySplashBindingImpl;
import com.pelvonex.whatsweb.databinding.ActivityVideoViewBindingImpl;
import com.pelvonex.whatsweb.databinding.ActivityWebLoadBindingImpl;
import com.pelvonex.whatsweb.databinding.ActivityWebWhatsappBindingImpl;
import com.pelvonex.whatsweb.databinding.ActivityWhatsDirBindingImpl;
import com.pelvonex.whatsweb.databinding.AlertDialogAddmobBindingImpl;
import com.pelvonex.whatsweb.databinding.DialogBackBindingImpl;
import com.pelvonex.whatsweb.databinding.DialogTermsConditionBindingImpl;
import com.pelvonex.whatsweb.databinding.FragmentImageBindingImpl;
import com.pelvonex.whatsweb.databinding.HolderDocumentBindingImpl;
import com.pelvonex.whatsweb.databinding.HolderImageBindingImpl;
import com.pelvonex.whatsweb.databinding.HolderImageMainBindingImpl;
import com.pelvonex.whatsweb.databinding.HolderWhatsappDirBindingImpl;
import com.pelvonex.whatsweb.databinding.PagerImageBindingImpl;
import com.pelvonex.whatsweb.databinding.ProgressDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 19 and must stay positive and distinct, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYDIRECTCHAT = 1;

  private static final int LAYOUT_ACTIVITYFULLIMAGE = 2;

  private static final int LAYOUT_ACTIVITYIMAGE = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_ACTIVITYVIDEOVIEW = 6;

  private static final int LAYOUT_ACTIVITYWEBLOAD = 7;

  private static final int LAYOUT_ACTIVITYWEBWHATSAPP = 8;

  private static final int LAYOUT_ACTIVITYWHATSDIR = 9;

  private static final int LAYOUT_ALERTDIALOGADDMOB = 10;

  private static final int LAYOUT_DIALOGBACK = 11;

  private static final int LAYOUT_DIALOGTERMSCONDITION = 12;

  private static final int LAYOUT_FRAGMENTIMAGE = 13;

  private static final int LAYOUT_HOLDERDOCUMENT = 14;

  private static final int LAYOUT_HOLDERIMAGE = 15;

  private static final int LAYOUT_HOLDERIMAGEMAIN = 16;

  private static final int LAYOUT_HOLDERWHATSAPPDIR = 17;

  private static final int LAYOUT_PAGERIMAGE = 18;

  private static final int LAYOUT_PROGRESSDIALOG = 19;

  /**
   * R.layout ids are large values that are not contiguous, so a sparse array holds them rather
   * than a plain array; the initial capacity of 19 matches the nineteen puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Adding a layout needs three matching edits: a put here, a case in the single-view switch,
    // and a tag entry in InnerLayoutIdLookup; the order of the puts does not matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_direct_chat, LAYOUT_ACTIVITYDIRECTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_image, LAYOUT_ACTIVITYFULLIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image, LAYOUT_ACTIVITYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_view, LAYOUT_ACTIVITYVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_load, LAYOUT_ACTIVITYWEBLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_whatsapp, LAYOUT_ACTIVITYWEBWHATSAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_whats_dir, LAYOUT_ACTIVITYWHATSDIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_dialog_addmob, LAYOUT_ALERTDIALOGADDMOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_back, LAYOUT_DIALOGBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_terms_condition, LAYOUT_DIALOGTERMSCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_document, LAYOUT_HOLDERDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_image, LAYOUT_HOLDERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_image_main, LAYOUT_HOLDERIMAGEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_whatsapp_dir, LAYOUT_HOLDERWHATSAPPDIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_image, LAYOUT_PAGERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_dialog, LAYOUT_PROGRESSDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0, which fails the test below, so foreign layout ids fall through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so an untagged view from an
      // unknown layout returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDIRECTCHAT: {
          // The string literal is the receiver of equals, so a tag of another type simply fails to
          // match and falls into the exception rather than a cast error.
          if ("layout/activity_direct_chat_0".equals(tag)) {
            return new ActivityDirectChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_direct_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLIMAGE: {
          if ("layout/activity_full_image_0".equals(tag)) {
            return new ActivityFullImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGE: {
          if ("layout/activity_image_0".equals(tag)) {
            return new ActivityImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOVIEW: {
          if ("layout/activity_video_view_0".equals(tag)) {
            return new ActivityVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBLOAD: {
          if ("layout/activity_web_load_0".equals(tag)) {
            return new ActivityWebLoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_load is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBWHATSAPP: {
          if ("layout/activity_web_whatsapp_0".equals(tag)) {
            return new ActivityWebWhatsappBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_whatsapp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWHATSDIR: {
          if ("layout/activity_whats_dir_0".equals(tag)) {
            return new ActivityWhatsDirBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_whats_dir is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTDIALOGADDMOB: {
          if ("layout/alert_dialog_addmob_0".equals(tag)) {
            return new AlertDialogAddmobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_dialog_addmob is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBACK: {
          if ("layout/dialog_back_0".equals(tag)) {
            return new DialogBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_back is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTERMSCONDITION: {
          if ("layout/dialog_terms_condition_0".equals(tag)) {
            return new DialogTermsConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_terms_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGE: {
          if ("layout/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDOCUMENT: {
          if ("layout/holder_document_0".equals(tag)) {
            return new HolderDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_document is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERIMAGE: {
          if ("layout/holder_image_0".equals(tag)) {
            return new HolderImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_image is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERIMAGEMAIN: {
          if ("layout/holder_image_main_0".equals(tag)) {
            return new HolderImageMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_image_main is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERWHATSAPPDIR: {
          if ("layout/holder_whatsapp_dir_0".equals(tag)) {
            return new HolderWhatsappDirBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_whatsapp_dir is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERIMAGE: {
          if ("layout/pager_image_0".equals(tag)) {
            return new PagerImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_image is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSDIALOG: {
          if ("layout/progress_dialog_0".equals(tag)) {
            return new ProgressDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known index
    // has a case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing key returns 0 instead of throwing a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its table is built by the JVM only on the first call to
   * convertBrIdToString and never during class loading of the outer mapper.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 leaves room beyond the two entries; the keys and names must match the constants
     * in BR or lookups return null or a wrong name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }

  /**
   * Holder class for the tag table, built lazily on the first getLayoutId call; the capacity of 19
   * matches one entry per layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each key must be exactly the literal compared in the matching getDataBinder case, so that
      // a tag resolved here can also be bound there.
      sKeys.put("layout/activity_direct_chat_0", R.layout.activity_direct_chat);
      sKeys.put("layout/activity_full_image_0", R.layout.activity_full_image);
      sKeys.put("layout/activity_image_0", R.layout.activity_image);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_video_view_0", R.layout.activity_video_view);
      sKeys.put("layout/activity_web_load_0", R.layout.activity_web_load);
      sKeys.put("layout/activity_web_whatsapp_0", R.layout.activity_web_whatsapp);
      sKeys.put("layout/activity_whats_dir_0", R.layout.activity_whats_dir);
      sKeys.put("layout/alert_dialog_addmob_0", R.layout.alert_dialog_addmob);
      sKeys.put("layout/dialog_back_0", R.layout.dialog_back);
      sKeys.put("layout/dialog_terms_condition_0", R.layout.dialog_terms_condition);
      sKeys.put("layout/fragment_image_0", R.layout.fragment_image);
      sKeys.put("layout/holder_document_0", R.layout.holder_document);
      sKeys.put("layout/holder_image_0", R.layout.holder_image);
      sKeys.put("layout/holder_image_main_0", R.layout.holder_image_main);
      sKeys.put("layout/holder_whatsapp_dir_0", R.layout.holder_whatsapp_dir);
      sKeys.put("layout/pager_image_0", R.layout.pager_image);
      sKeys.put("layout/progress_dialog_0", R.layout.progress_dialog);
    }
  }
}

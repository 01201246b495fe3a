/*
 * Binds the massagist certificate layout, whose root is the app's MultipleStatusLayout, to a
 * status layout field, a RecyclerView, a name text view and a WebView. The inflate overloads
 * produce the root and delegate to bind. bind needs all four IDs present and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.widget.MultipleStatusLayout;

import com.bradano.thirtymin.R;

public final class ActivityMassagistCertBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  /**
   * findViewById checks the root itself before its descendants. If the root carries the
   * multiple_status_layout ID, this field and rootView are the same object.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  /**
   * Only the reference is held; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvMassagistCert;

  @NonNull
  public final AppCompatTextView tvMassagistName;

  @NonNull
  public final WebView wvCaptcha;

  private ActivityMassagistCertBinding(@NonNull MultipleStatusLayout rootView, @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvMassagistCert, @NonNull AppCompatTextView tvMassagistName, @NonNull WebView wvCaptcha) {
    this.rootView = rootView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvMassagistCert = rvMassagistCert;
    this.tvMassagistName = tvMassagistName;
    this.wvCaptcha = wvCaptcha;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMassagistCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMassagistCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the MultipleStatusLayout root itself, which bind
    // casts below.
    View root = inflater.inflate(R.layout.activity_massagist_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMassagistCertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.multiple_status_layout;
      MultipleStatusLayout multipleStatusLayout = rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.rv_massagist_cert;
      RecyclerView rvMassagistCert = rootView.findViewById(id);
      if (rvMassagistCert == null) {
        break missingId;
      }

      id = R.id.tv_massagist_name;
      AppCompatTextView tvMassagistName = rootView.findViewById(id);
      if (tvMassagistName == null) {
        break missingId;
      }

      id = R.id.wv_captcha;
      WebView wvCaptcha = rootView.findViewById(id);
      if (wvCaptcha == null) {
        break missingId;
      }

      // The cast requires the root to be a MultipleStatusLayout; getRoot then returns it with that
      // type.
      return new ActivityMassagistCertBinding((MultipleStatusLayout) rootView, multipleStatusLayout, rvMassagistCert, tvMassagistName, wvCaptcha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * A LinearLayout whose constructors all chain into the three-argument form, which calls the parent
 * and keeps the Context; the shorter forms pass null attributes and a zero default style.
 */
package pelnenia;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {
  private String tag;
  private int styleAttr;
  private Context context;

  public CustomLinearLayout(Context context) {
    this(context, null);
  }

  public CustomLinearLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }



}

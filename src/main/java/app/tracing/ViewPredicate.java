/*
 * A single-method test on an Android View that returns true when the view matches.
 */
package app.tracing;

import android.view.View;

public abstract interface ViewPredicate
{
  public abstract boolean test(View paramView);
}

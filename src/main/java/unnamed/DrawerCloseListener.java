/*
 * When the animation ends, passes the held navigation view and false to the drawer layout's b
 * method, then sets the layout's scrim color to a fixed value.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerCloseListener extends AnimatorListenerAdapter {

  public final DrawerLayout drawerLayout;
  public final NavigationView navigationView;

  public DrawerCloseListener(DrawerLayout drawerLayout, NavigationView navigationView) {
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    NavigationView view = this.navigationView;
    DrawerLayout layout = this.drawerLayout;
    layout.b(view, false);
    layout.setScrimColor(-1728053248);
  }
}

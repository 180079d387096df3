/*
 * Applies a fixed icon, title and show-as-action flags to a menu item, plus either an action
 * provider or an action layout, then makes the resulting action view forward its clicks. The
 * nested Builder fills one MenuConfig, and build() copies those values into a MenuDecor whose
 * decorate() can be called for any number of items. When both a provider and a layout are set, the
 * provider takes precedence. The provider's optional click listener can consume a click before the
 * activity's onMenuItemSelected is called.
 */
package com.beldarex.widget.menu;

import android.app.Activity;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.qualerel.utils.LogCat;

import java.lang.reflect.Field;

public final class MenuDecor {

    private int mMenuIcon = 0;
    private String mMenuTitle = "";
    private int mMenuActionLayout = 0;
    private int mMenuShowAsActionFlags = 0;

    public static class Builder {
        private MenuConfig config;

        public Builder() {
            config = new MenuConfig();
        }

        public Builder setIcon(int icon) {
            this.config.menuIcon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            this.config.menuTitle = title;
            return this;
        }

        public Builder setActionLayout(int layout) {
            this.config.actionLayout = layout;
            return this;
        }

        public Builder setShowAsAction(int flags) {
            this.config.showAsActionFlags = flags;
            return this;
        }

        public MenuDecor build() {
            final MenuDecor decor =  new MenuDecor(this);
            return decor;
        }
    }

    /**
     * Copies each value, so later Builder calls do not change a decor that is already built; unset
     * values stay 0 or the empty title.
     */
    private MenuDecor(Builder builder) {
        this.mMenuIcon = builder.config.menuIcon;
        this.mMenuTitle = builder.config.menuTitle;
        this.mMenuActionLayout = builder.config.actionLayout;
        this.mMenuShowAsActionFlags = builder.config.showAsActionFlags;
    }

    /**
     * Does nothing when activity or menu is null. viewProvider may be null, and then a non-zero
     * action layout supplies the action view.
     */
    public void decorate(final Activity activity, final MenuItem menu, final MenuViewProvider viewProvider) {
        if (activity == null || menu == null) {
            return;
        }

        // Setting both only prints a stack trace; execution continues, and the branch below picks
        // the provider.
        if (mMenuActionLayout != 0 && viewProvider != null) {
            try {
                throw new IllegalAccessException("Both action layout and view provider are provided, " +
                        "menu does not know which to populate");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        if (viewProvider != null) {
            MenuItemCompat.setActionProvider(menu, viewProvider);
        } else if (mMenuActionLayout != 0) {
            MenuItemCompat.setActionView(menu, mMenuActionLayout);
        }

        // All three values are written on every call, even when they are still at their defaults.
        menu.setIcon(mMenuIcon)
                .setTitle(mMenuTitle)
                .setShowAsAction(mMenuShowAsActionFlags);

        // A listener is attached only when the action view has none yet, so a click handler the
        // view already carries is kept.
        final View action = MenuItemCompat.getActionView(menu);
        if (action != null && getOnClickListener(action) == null) {
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a provider, the click reaches the activity as if the item had been
                    // picked from the options panel. With a provider, the activity is called only
                    // when there is no listener or the listener returns false.
                    if (viewProvider == null) {
                        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu);
                    } else {
                        MenuViewProvider.OnActionViewClickListener listener =
                                viewProvider.getActionViewClickListener();
                        if (listener != null) {
                            boolean handle = listener.onActionViewClick(menu);
                            if (!handle) {
                                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu);
                            }
                        } else {
                            activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu);
                        }
                    }
                }
            });
        }
    }

    /**
     * View has no getter for its click listener, so this reads the private mListenerInfo object
     * and then its mOnClickListener field. It returns null when the view has no ListenerInfo yet,
     * or when a class or field is missing or inaccessible; decorate() then attaches its own
     * listener.
     */
    private View.OnClickListener getOnClickListener(View view) {
        try {
            View.OnClickListener onClickListener = null;

            // 1.从View类中得到mListenerInfo域
            Class<?> viewCls = Class.forName("android.view.View");
            Field mListenerInfoFld = viewCls.getDeclaredField("mListenerInfo");

            // 2.获取mListenerInfo域的实例
            Object mListenerInfoInst = null;
            if(mListenerInfoFld != null) {
                mListenerInfoFld.setAccessible(true);
                mListenerInfoInst = mListenerInfoFld.get(view);
            }

            // 3.从ListenerInfo类中得到mOnClickListener域
            Class<?> listenerInfoCls = Class.forName("android.view.View$ListenerInfo");
            Field mOnClickListenerFld = listenerInfoCls.getDeclaredField("mOnClickListener");

            // 4.获取mOnClickListener域的实例
            if(mOnClickListenerFld != null && mListenerInfoInst != null) {
                mOnClickListenerFld.setAccessible(true);
                onClickListener = (View.OnClickListener)mOnClickListenerFld.get(mListenerInfoInst);
            }
            return onClickListener;
        } catch (NoSuchFieldException e) {
            LogCat.e("Reflection", "No Such Field.");
        } catch (IllegalAccessException e) {
            LogCat.e("Reflection", "Illegal Access.");
        } catch (ClassNotFoundException e) {
            LogCat.e("Reflection", "Class Not Found.");
        }
        return null;
    }
}

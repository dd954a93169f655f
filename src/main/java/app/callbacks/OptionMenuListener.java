/*
 * Opens the options popup anchored to the tapped view, sends item clicks to the activity, and
 * tints the header title of the tools submenu light gray before showing it.
 */
package app.callbacks;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.widget.PopupMenu;

import com.norvano.player.opula.R;
import com.norvano.player.opula.activity.VideoPlayActivity;

public
class OptionMenuListener implements View.OnClickListener
{
public final VideoPlayActivity activity;

public
OptionMenuListener(VideoPlayActivity activity){
    this.activity = activity;
}

    public
    void onClick(View view) {
        PopupMenu popup = new PopupMenu(this.activity, view);
        popup.getMenuInflater().inflate(R.menu.option_menu, popup.getMenu());
        // The activity is the click listener, so it must implement
        // PopupMenu.OnMenuItemClickListener; a new popup is built on every click.
        popup.setOnMenuItemClickListener(this.activity);
        Menu menu = popup.getMenu();
        // option_menu must contain the tools item with a submenu, or this lookup fails before the
        // popup is shown.
        SubMenu item = menu.findItem(R.id.tools).getSubMenu();
        SpannableString s = new SpannableString(menu.findItem(R.id.tools).getTitle());
        s.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, s.length(), 0);
        item.setHeaderTitle(s);
        popup.show();
    }
}

/*
 * Opens Detail_Activity for one row of a GuideListAdapter when that row is tapped, passing the
 * item's detail icon under GuideConstants.detailIconKey. The position is fixed when the listener
 * is made, but the item is looked up in adapter.items at click time. A null or empty detail icon
 * makes the click do nothing.
 */
package mobi.ralvoto.guide.adapter;

import android.content.Intent;
import android.view.View;

import mobi.ralvoto.guide.Detail_Activity;
import mobi.ralvoto.guide.util.GuideConstants;

final class GuideItemClickListener implements View.OnClickListener
{
  final GuideListAdapter adapter;
  final int position;

  GuideItemClickListener(GuideListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

 public final void onClick(View view)
  {
	  
    String detailIcon = ((GuideAppItem)adapter.items.get(position)).getDetailIcon();
    if ((detailIcon != null) && (!"".equals(detailIcon))) {
      Intent intent = new Intent(adapter.context, Detail_Activity.class);
      intent.putExtra(GuideConstants.detailIconKey, ((GuideAppItem)adapter.items.get(position)).getDetailIcon());
      adapter.context.startActivity(intent);
     }
  }
}

package mobi.ralvoto.guide.adapter;

import android.content.Intent;
import android.view.View;

import mobi.ralvoto.guide.Detail_Activity;
import mobi.ralvoto.guide.util.GuideConstants;

/**
 * Opens the detail screen for one row of the adapter.
 */
final class GuideItemClickListener implements android.view.View.OnClickListener
{
  final GuideListAdapter adapter;
  final int position;

  GuideItemClickListener(GuideListAdapter paramGuideListAdapter, int paramInt)
  {
    adapter = paramGuideListAdapter;
    position = paramInt;
  }

 public final void onClick(View paramView)
  {
	  
    // The item is looked up at click time. No detail screen is started when the detail icon is
    // null or empty.
    String str = ((GuideAppItem)adapter.items.get(position)).getDetailIcon();
    if ((str != null) && (!"".equals(str))) {
      Intent localIntent = new Intent(adapter.context, Detail_Activity.class);
      localIntent.putExtra(GuideConstants.detailIconKey, ((GuideAppItem)adapter.items.get(position)).getDetailIcon());
      adapter.context.startActivity(localIntent);
     }
  }
}

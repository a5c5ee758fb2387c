/*
 * Binds a list of GuideAppItem entries to list rows. Items whose type is not typeApp become
 * section title rows, and app items become rows with an icon, title, info, rate percentage and a
 * status button. Tapping an app row goes to GuideItemClickListener, which reads this adapter's
 * context and items fields directly. When the status button is enabled, it gets a
 * DownloadClickListener for the same position.
 */
package mobi.ralvoto.guide.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.ralvoto.guide.R;
import mobi.ralvoto.guide.util.GuideConstants;

public final class GuideListAdapter extends BaseAdapter{
	/**
	 * Package-visible so GuideItemClickListener can start activities with it.
	 */
	Context context;
    private LayoutInflater inflater;
    private RelativeLayout itemLayout;
    /**
     * Untyped list read by position and cast to GuideAppItem here and in GuideItemClickListener.
     */
    ArrayList items;

    String targetClassName = "";
    /**
     * These public view fields are reassigned by every getView call, so after a pass over the list
     * they point at the views of the last row built, not at any particular item.
     */
    public ImageView iconView;
    public TextView titleView;
    public TextView infoView;
    public TextView sectionTitleView;
    public TextView rateView;
    public Button statusButton;


    public GuideListAdapter(Context context, ArrayList items, String targetClassName)
    {
      this.context = context;
      this.inflater = LayoutInflater.from(context);
      this.items = items;
      this.targetClassName = targetClassName;
    }

    /**
     * Counts every item, title rows included, so a list position indexes straight into items.
     */
    public final int getCount()
    {
        return this.items.size();
    }

    /**
     * Always returns null whatever the position; row data is read from items inside getView
     * instead.
     */
    public final Object getItem(int position)
    {
      return null;
    }

    public final long getItemId(int position)
    {
      return 0L;
    }

    /**
     * A fresh row is inflated on every call and convertView is never reused, so each row shown costs
     * one inflate.
     */
    @SuppressWarnings("deprecation")
	public final View getView(int position, View convertView, ViewGroup parent)
    {
    	// Every type except typeApp, which includes the three title types, is drawn as a section
    	// header that shows only the title.
    	if (((GuideAppItem)items.get(position)).getType() != GuideConstants.typeApp) {
    		convertView = inflater.inflate(R.layout.guide_info_title_item, null);
  			sectionTitleView = (TextView) convertView.findViewById(R.id.tv_item_title);
  			sectionTitleView.setText(((GuideAppItem)items.get(position)).getTitle());
        } else {
          convertView = inflater.inflate(R.layout.guide_info_item, null);
          iconView = (ImageView)convertView.findViewById(R.id.iv_icon);
          titleView = (TextView)convertView.findViewById(R.id.tv_title);
          infoView = (TextView)convertView.findViewById(R.id.tv_info);
          rateView = (TextView)convertView.findViewById(R.id.tv_rate);
          statusButton = (Button)convertView.findViewById(R.id.tv_status);
          itemLayout = (RelativeLayout)convertView.findViewById(R.id.rl_item);

          // The bitmap is wrapped in a drawable and set as the view's background, not as its image
          // source.
          iconView.setBackgroundDrawable(new BitmapDrawable(((GuideAppItem)items.get(position)).getIconBitmap()));
          titleView.setText(((GuideAppItem)items.get(position)).getTitle());
          infoView.setText(((GuideAppItem)items.get(position)).getInfo());
          
          // The rate is joined to a percent sign, so a value of 85 shows as 85%.
          rateView.setText(((GuideAppItem)items.get(position)).getRate()+"%");
          
          // The listener goes on the row's inner layout and keeps this row's position.
          itemLayout.setOnClickListener(new GuideItemClickListener(this, position));
          // The status string picks the button state: installed gives a disabled button with the
          // installed drawable, and any other value gives an enabled button with the download
          // drawable and a download listener.
          String status = ((GuideAppItem)items.get(position)).getStatus(this.context.getPackageManager(), this.context);
          if (status.equals(GuideConstants.installedStatus)) {
              statusButton.setText(context.getResources().getString(R.string.eag_install));
              statusButton.setTextColor(context.getResources().getColor(R.color.bt_install_color));
              statusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.guide_installed), null);
              statusButton.setEnabled(false);
          } else {
              statusButton.setTextColor(context.getResources().getColor(R.color.bt_download_color));
              // Only updateStatus shows the update label; notInstalledStatus and any unrecognised
              // value get the download label.
              if (status.equals(GuideConstants.updateStatus)) {
                  statusButton.setText(context.getResources().getString(R.string.eag_update));
              } else {
                  statusButton.setText(context.getResources().getString(R.string.eag_download));
              }
              statusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.guide_download), null);
              statusButton.setEnabled(true);
              statusButton.setOnClickListener(new DownloadClickListener(this, position));
          }
        }
      return convertView;
    }
 }

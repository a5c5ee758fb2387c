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

/**
 * List adapter over GuideAppItem entries. The items list and context are package-visible because
 * the click listeners read them directly, so they work on the same list instance given to the
 * constructor.
 */
public final class GuideListAdapter extends BaseAdapter{
	Context context;
    private LayoutInflater inflater;
    private RelativeLayout itemLayout;
    ArrayList items;

    private int index = 0;
    String category = "";
    /**
     * These public view fields always point at the views of the row bound most recently, not at
     * any particular position.
     */
    public ImageView iconView;
    public TextView titleView;
    public TextView infoView;
    public TextView sectionTitleView;
    public TextView rateView;
    public Button statusButton;


    /**
     * The list is kept by reference, not copied. Every element must be a GuideAppItem, or the
     * casts in getView throw.
     */
    public GuideListAdapter(Context paramContext, ArrayList paramArrayList, String category)
    {
      this.context = paramContext;
      this.inflater = LayoutInflater.from(paramContext);
      this.items = paramArrayList;
      this.category = category;
    }

    public final int getCount()
    {
        return this.items.size();
    }

    /**
     * No item or id lookup is offered. Callers work with positions and the items list instead.
     */
    public final Object getItem(int paramInt)
    {
      return null;
    }

    public final long getItemId(int paramInt)
    {
      return 0L;
    }

    /**
     * A fresh row is inflated on every call and paramView is never reused, so each row shown costs
     * one inflate.
     */
    @SuppressWarnings("deprecation")
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
    	if (((GuideAppItem)items.get(paramInt)).getType() != GuideConstants.typeTitle) {
    		paramView = inflater.inflate(R.layout.guide_info_title_item, null);
  			sectionTitleView = (TextView) paramView.findViewById(R.id.tv_item_title);
  			sectionTitleView.setText(((GuideAppItem)items.get(paramInt)).getTitle());
        } else {
          paramView = inflater.inflate(R.layout.guide_info_item, null);
          iconView = (ImageView)paramView.findViewById(R.id.iv_icon);
          titleView = (TextView)paramView.findViewById(R.id.tv_title);
          infoView = (TextView)paramView.findViewById(R.id.tv_info);
          rateView = (TextView)paramView.findViewById(R.id.tv_rate);
          statusButton = (Button)paramView.findViewById(R.id.tv_status);
          itemLayout = (RelativeLayout)paramView.findViewById(R.id.rl_item);

          iconView.setBackgroundDrawable(new BitmapDrawable(((GuideAppItem)items.get(paramInt)).getIconBitmap()));
          titleView.setText(((GuideAppItem)items.get(paramInt)).getTitle());
          infoView.setText(((GuideAppItem)items.get(paramInt)).getInfo());
          
          // The rate is shown as a percentage: a rate of 85 becomes "85%".
          rateView.setText(((GuideAppItem)items.get(paramInt)).getRate()+"%");
          
          // Each listener captures its own position, so after the list changes a click acts on
          // whatever item then sits at that position.
          itemLayout.setOnClickListener(new GuideItemClickListener(this, paramInt));
          // The status string is matched with equals against the GuideConstants status values. Any
          // value other than installed or update falls through to the download label.
          String str = ((GuideAppItem)items.get(paramInt)).getStatus(this.context.getPackageManager(), this.context);
          if (str.equals(GuideConstants.installedStatus)) {
              statusButton.setText(context.getResources().getString(R.string.eag_install));
              statusButton.setTextColor(context.getResources().getColor(R.color.bt_install_color));
              statusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.guide_installed), null);
              // Installed rows get a disabled button and no download listener.
              statusButton.setEnabled(false);
          } else {
              statusButton.setTextColor(context.getResources().getColor(R.color.bt_download_color));
              if (str.equals(GuideConstants.updateStatus)) {
                  statusButton.setText(context.getResources().getString(R.string.eag_update));
              } else {
                  statusButton.setText(context.getResources().getString(R.string.eag_download));
              }
              statusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.guide_download), null);
              statusButton.setEnabled(true);
              statusButton.setOnClickListener(new DownloadClickListener(this, paramInt));
          }
        }
      return paramView;
    }
 }

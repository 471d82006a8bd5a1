/*
 * Feeds a ListView from one of two lists, chosen once by the constructor's type flag. Type 0 shows
 * AppMoneySource entries (memo and a gain amount, no date); any other value shows AppMoneyLogs
 * entries (title, signed amount and formatted day). getCount, getItem and getView all branch on
 * the same flag, so only the selected list is read and only it has to be non-null. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.dalsarex.eduol.ui.adapter.question;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsarex.eduol.R;
import com.dalsarex.eduol.entity.app.AppMoneyLogs;
import com.dalsarex.eduol.entity.app.AppMoneySource;
import com.dalsarex.eduol.util.base.EduolGetUtil;

import java.util.List;

/**
 * @package com.dalsarex.eduol.ui.adapter.question
 */
public class CurrencyListAdt extends BaseAdapter {
    private Activity mcontext;
    private LayoutInflater inflater;
    List<AppMoneySource> prList;
    List<AppMoneyLogs> appMoneyLogs;
    /**
     * 0 selects the money-source list; every other value selects the money-log list.
     */
    int type = 0;

    public CurrencyListAdt(Activity context, List<AppMoneySource> listMoneySources, List<AppMoneyLogs> appMoneyLogs, int type) {
        this.mcontext = context;
        this.inflater = LayoutInflater.from(context);
        this.prList = listMoneySources;
        this.type = type;
        this.appMoneyLogs = appMoneyLogs;

    }

    @Override
    public int getCount() {
        if (type == 0) {
            return prList.size();
        } else {
            return appMoneyLogs.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (type == 0) {
            return prList.get(position);
        } else {
            return appMoneyLogs.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.currency_item, parent, false);

            holder.currency_item_date = (TextView) convertView.findViewById(R.id.currency_item_date);
            holder.currency_item_name = (TextView) convertView.findViewById(R.id.currency_item_name);
            holder.currency_item_num = (TextView) convertView.findViewById(R.id.currency_item_num);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The date view is hidden for sources and re-shown for logs on every bind, so a row's
        // visibility never depends on the view it was recycled from.
        if (type == 0) {
            holder.currency_item_name.setText(prList.get(position).getMemo());
            // Source amounts are always shown as gains, e.g. 20 becomes "+20".
            holder.currency_item_num.setText("+" + prList.get(position).getXkwMoney());
            holder.currency_item_date.setVisibility(View.GONE);
        } else {
            holder.currency_item_name.setText(appMoneyLogs.get(position).getTitle() + "");
            // Only positive log amounts get a "+". A negative amount already carries its minus
            // sign (-5 shows as "-5"), and zero shows as "0".
            if (appMoneyLogs.get(position).getXkwMoney() > 0) {
                holder.currency_item_num.setText("+" + appMoneyLogs.get(position).getXkwMoney());
            } else {
                holder.currency_item_num.setText(appMoneyLogs.get(position).getXkwMoney() + "");
            }
            holder.currency_item_date.setText(EduolGetUtil.TimeFormatForDay(appMoneyLogs.get(position).getDtime()));
            holder.currency_item_date.setVisibility(View.VISIBLE);

        }

        convertView.setOnClickListener(new CurrencyOnclick());

        return convertView;
    }

    public class ViewHolder {
        TextView currency_item_date;
        TextView currency_item_name;
        TextView currency_item_num;
    }

    //点击事件
    public class CurrencyOnclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }

}

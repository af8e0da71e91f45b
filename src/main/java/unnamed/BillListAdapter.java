/*
 * Shows WalletBill entries in a RecyclerView, one row per bill. onCreateViewHolder inflates the
 * row layout and caches its views in a SearchResultViewHolder. onBindViewHolder reads the bill at
 * that position from the shared bills list and fills in the icon, the title, the time and remark
 * line, the signed amount and the duplicate footer. Callers fill bills directly and set
 * itemClickListener through setOnItemClickListener. Each row gets an ActionClickListener3 built
 * from this adapter, the bill and its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.business.bill.bean.WalletBill;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class BillListAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until setOnItemClickListener is called; row listeners receive the whole adapter
     * rather than this field.
     */
    public WalletBillCallback itemClickListener;
    /**
     * Backing data, filled by callers. Entries may be null, and such rows are bound as GONE.
     */
    public final ArrayList<WalletBill> bills = new ArrayList<>();
    /**
     * Used during binding to resolve category names, colors and the layout direction.
     */
    public final Context context;

    public BillListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        //加载布局
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.honor_wallet_adapter_bill_list_normal_item, viewGroup, false);
        // Views are looked up once here and kept on the holder, so binding needs no findViewById.
        SearchResultViewHolder searchResultViewHolder = new SearchResultViewHolder(view);
        searchResultViewHolder.containerLayout = view.findViewById(ViewIds.bill_layout);
        searchResultViewHolder.iconLayout = view.findViewById(ViewIds.ll_line);
        searchResultViewHolder.iconView = view.findViewById(ViewIds.iv_bill_type_icon);
        searchResultViewHolder.titleView = view.findViewById(ViewIds.tv_bill_title);
        searchResultViewHolder.subtitleView = view.findViewById(ViewIds.tv_bill_subTitle);
        searchResultViewHolder.detailView = view.findViewById(ViewIds.tv_bill_amount);
        searchResultViewHolder.footerLayout = view.findViewById(ViewIds.tags_layout);
        HwTextView categoryTagView = view.findViewById(ViewIds.tv_bill_tag);
        searchResultViewHolder.footerView = view.findViewById(ViewIds.repeat_bill);
        return searchResultViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResultViewHolder vHolder = (SearchResultViewHolder) holder;

        //条目位置越界，直接return
        if (position < 0 || position >= bills.size()) {
            return;
        }
        WalletBill data = bills.get(position);
        //数据为空，隐藏条目并return
        if (data == null) {
            vHolder.itemView.setVisibility(View.GONE);
            return;
        }
        // Needed because a recycled view may have been hidden earlier for a null entry.
        vHolder.itemView.setVisibility(View.VISIBLE);

        //设置图标及名称
        if (!"income".equals(data.getType())) {
            // The generic expense icon and title are set first, and a known account type then
            // overrides both.
            vHolder.iconView.setBackgroundResource(DrawableResourceIds.honor_wallet_bill_icon_other_expenses);
            //设置类型文字
            vHolder.titleView.setText(StringResources2.honor_wallet_bill_type_other_expenses);
            // expenseCategories maps an account type to a BillCategory holding icon and name
            // resources; unknown types keep the generic pair.
            if (ApiCategoryTable.expenseCategories.containsKey(data.getAccountType())) {
                vHolder.iconView.setBackgroundResource(Objects.requireNonNull((BillCategory) ApiCategoryTable.expenseCategories.get(data.getAccountType())).iconRes);
                vHolder.titleView.setText(context.getString(Objects.requireNonNull((BillCategory) ApiCategoryTable.expenseCategories.get(data.getAccountType())).nameRes));
            }
        } else {
            // Same fallback-then-override order as the expense branch, using incomeCategories.
            vHolder.iconView.setBackgroundResource(DrawableResourceIds.honor_wallet_bill_icon_other_income);
            vHolder.titleView.setText(StringResources2.honor_wallet_bill_type_other_income);
            if (ApiCategoryTable.incomeCategories.containsKey(data.getAccountType())) {
                vHolder.iconView.setBackgroundResource(Objects.requireNonNull((BillCategory) ApiCategoryTable.incomeCategories.get(data.getAccountType())).iconRes);
                vHolder.titleView.setText(context.getString(Objects.requireNonNull((BillCategory) ApiCategoryTable.incomeCategories.get(data.getAccountType())).nameRes));
            }
        }
        String subheaderInfoText = "";
        //时间不为空
        long transactionTime = data.getTransactionTime();
        // A zero or negative time counts as missing. With a time and remark "lunch" the line reads
        // "12:30 | lunch"; without a time it reads " | lunch".
        if (transactionTime > 0) {
            // Uses the default locale and time zone, with hours in 24-hour form.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            subheaderInfoText = simpleDateFormat.format(new Date(transactionTime));
        }
        subheaderInfoText += StringUtils2.isEmpty(data.getRemark()) ? "" : " | " + data.getRemark();
        vHolder.subtitleView.setText(subheaderInfoText);

        BigDecimal amount;
        amount = BigDecimal.valueOf(data.getCurrencyCNY());

        // Grouping with exactly two decimals: 1234.5 becomes "1,234.50" in a locale with comma
        // grouping and dot decimals.
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        String detailText = decimalFormat.format(amount);

        if ("income".equals(data.getType())) {
            // In a right-to-left layout the sign is passed after the number, otherwise before it.
            boolean isLayoutRtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            String totalWithSign = isLayoutRtl ? MiscUtils2.joinTwo(detailText, "+") : StringHelpers.concatTwo("+", detailText);
            vHolder.detailView.setText(totalWithSign);
            // Income uses the warning color; expenses below use the primary text color.
            vHolder.detailView.setTextColor(context.getColor(R.color.magic_color_warning));
        } else {
            boolean isLayoutRtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            String totalWithSign = isLayoutRtl ? MiscUtils2.joinTwo(detailText, "-") : StringHelpers.concatTwo("-", detailText);
            vHolder.detailView.setText(totalWithSign);
            vHolder.detailView.setTextColor(context.getColor(R.color.magic_color_text_primary));
        }

        // Only the exact string "true" marks a duplicate. Footer layout and text are toggled
        // together because rows are recycled.
        if ("true".equals(data.getIsDuplicate())) {
            String categoryText;
            vHolder.footerLayout.setVisibility(View.VISIBLE);
            vHolder.footerView.setVisibility(View.VISIBLE);
            categoryText = "重复账单 不计入";
            vHolder.footerView.setText(categoryText);
        } else {
            vHolder.footerLayout.setVisibility(View.GONE);
            vHolder.footerView.setVisibility(View.GONE);
            // Cleared so a recycled row keeps no stale label.
            vHolder.footerView.setText("");
        }
        // Hidden for the first row only and shown for every other row.
        int i = position == 0 ? View.GONE : View.VISIBLE;
        vHolder.iconLayout.setVisibility(i);

        // A new listener on each bind captures the current bill and position and replaces the one
        // from the row's previous bind.
        ActionClickListener3 onClickListener = new ActionClickListener3(this, data, position);
        //设置点击事件
        vHolder.containerLayout.setOnClickListener(onClickListener);
    }

    @Override
    public final int getItemCount() {
        // Null entries are counted too; they are bound as hidden rows.
        return bills == null ? 0 :
                bills.size();
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnItemClickListener(WalletBillCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}

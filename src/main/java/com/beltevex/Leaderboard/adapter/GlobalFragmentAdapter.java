package com.beltevex.Leaderboard.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevex.Leaderboard.model.GlobalLeaderboardModel;
import com.beltevex.Leaderboard.views.CustomPlaceholderView;
import com.beltevex.R;
import com.beltevex.profile.activity.ProfileActivity;

import java.util.ArrayList;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

/**
 * List adapter for the global leaderboard; each row shows rank, name, total XP and the
 * achievements view from CustomPlaceholderView. The list is held by reference, not copied.
 */
public class GlobalFragmentAdapter extends BaseAdapter {
    private static transient boolean[] $jacocoData = null;
    private Context context;
    private ArrayList<GlobalLeaderboardModel> globalLeaderboardList;

    public GlobalFragmentAdapter(Context context, ArrayList<GlobalLeaderboardModel> arrayList) {
        boolean[] $jacocoInit = $jacocoInit();
        this.context = context;
        this.globalLeaderboardList = arrayList;
        $jacocoInit[0] = true;
    }

    /**
     * Throws if the list given to the constructor was null.
     */
    public int getCount() {
        boolean[] $jacocoInit = $jacocoInit();
        int size = this.globalLeaderboardList.size();
        $jacocoInit[1] = true;
        return size;
    }

    public Object getItem(int i) {
        boolean[] $jacocoInit = $jacocoInit();
        Object obj = this.globalLeaderboardList.get(i);
        $jacocoInit[2] = true;
        return obj;
    }

    /**
     * Ids are positions, so they change if the list is reordered.
     */
    public long getItemId(int i) {
        $jacocoInit()[3] = true;
        return (long) i;
    }

    // Every position has its own view type, so a row view is only reused for the same position.
    public int getViewTypeCount() {
        boolean[] $jacocoInit = $jacocoInit();
        int count = getCount();
        $jacocoInit[4] = true;
        return Math.max(1, count);
    }

    /**
     * Pairs with getViewTypeCount: the type equals the position, so it always lies in 0..count-1
     * as the framework requires.
     */
    public int getItemViewType(int i) {
        $jacocoInit()[5] = true;
        return i;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        View view2;
        ViewHolder viewHolder;
        boolean[] $jacocoInit = $jacocoInit();
        // A row is filled only when first inflated. A recycled view always comes from the same
        // position (one view type per position), so its content is already right.
        if (view == null) {
            $jacocoInit[6] = true;
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            $jacocoInit[7] = true;
            view2 = inflater.inflate(R.layout.global_leaderboard_item, viewGroup, false);
            $jacocoInit[8] = true;
            ViewHolder viewHolder2 = new ViewHolder();
            $jacocoInit[9] = true;
            initViews(view2, viewHolder2);
            $jacocoInit[10] = true;
            viewHolder2.textViewName.setSelected(true);
            $jacocoInit[11] = true;
            // The achievements view is added only to a freshly inflated row; adding it again on
            // reuse would stack duplicate children.
            CustomPlaceholderView customPlaceholderView = new CustomPlaceholderView(this.context, this.globalLeaderboardList.get(i).getAchievementLeaderboardModelList());
            $jacocoInit[12] = true;
            viewHolder2.customRelativeLayout.addView(customPlaceholderView.prepareLayout());
            $jacocoInit[13] = true;
            viewHolder2.textViewRank.setText(String.valueOf(this.globalLeaderboardList.get(i).getPosition()));
            $jacocoInit[14] = true;
            viewHolder2.textViewName.setText(this.globalLeaderboardList.get(i).getName());
            $jacocoInit[15] = true;
            // For example, 1250 points shows as "Total XP: 1250".
            viewHolder2.textViewXpPoints.setText("Total XP: " + String.valueOf(this.globalLeaderboardList.get(i).getPoints()));
            $jacocoInit[16] = true;
            view2.setTag(viewHolder2);
            $jacocoInit[17] = true;
            viewHolder = viewHolder2;
        } else {
            viewHolder = (ViewHolder) view.getTag();
            $jacocoInit[18] = true;
            view2 = view;
        }
        // The listener is set again on every call and reads the name at this call's position i.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            private static transient boolean[] $jacocoData = null;

            private static boolean[] $jacocoInit() {
                boolean[] $jacocoInit = $jacocoData;
                if ($jacocoInit == null) {
                    $jacocoInit = Offline.getProbes(1796992695208085428L, "com/beltevex/Leaderboard/adapter/GlobalFragmentAdapter$1", 4);
                    $jacocoData = $jacocoInit;
                }
                return $jacocoInit;
            }

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            public void onClick(View view) {
                boolean[] $jacocoInit = $jacocoInit();
                Intent intent = new Intent(GlobalFragmentAdapter.this.context, ProfileActivity.class);
                $jacocoInit[1] = true;
                // The profile screen gets the display name under the "user" extra, not an id.
                intent.putExtra("user", GlobalFragmentAdapter.this.globalLeaderboardList.get(i).getName());
                $jacocoInit[2] = true;
                GlobalFragmentAdapter.this.context.startActivity(intent);
                $jacocoInit[3] = true;
            }
        });
        $jacocoInit[19] = true;
        return view2;
    }

    /**
     * Looks up each child once per inflated row, so reused rows never call findViewById again.
     */
    private void initViews(View view, ViewHolder viewHolder) {
        boolean[] $jacocoInit = $jacocoInit();
        viewHolder.imageViewBadge = (ImageView) view.findViewById(R.id.imageViewBadge);
        $jacocoInit[20] = true;
        viewHolder.imageViewSkill = (ImageView) view.findViewById(R.id.imageViewSkill);
        $jacocoInit[21] = true;
        viewHolder.textViewRank = (TextView) view.findViewById(R.id.textViewRank);
        $jacocoInit[22] = true;
        viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.itemLayout);
        $jacocoInit[23] = true;
        viewHolder.textViewName = (TextView) view.findViewById(R.id.textViewName);
        $jacocoInit[24] = true;
        viewHolder.textViewXpPoints = (TextView) view.findViewById(R.id.textViewXpPoints);
        $jacocoInit[25] = true;
        viewHolder.customRelativeLayout = (RelativeLayout) view.findViewById(R.id.customRelativeLayout);
        $jacocoInit[26] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoInit = $jacocoData;
        if ($jacocoInit == null) {
            $jacocoInit = Offline.getProbes(4988849883733216989L, "com/beltevex/Leaderboard/adapter/GlobalFragmentAdapter", 29);
            $jacocoData = $jacocoInit;
        }
        return $jacocoInit;
    }

    /**
     * Caches a row's child views; stored as the row view's tag.
     */
    public static class ViewHolder {
        private static transient boolean[] $jacocoData = null;
        RelativeLayout customRelativeLayout;
        ImageView imageViewBadge;
        ImageView imageViewSkill;
        LinearLayout itemLayout;
        TextView textViewName;
        TextView textViewRank;
        TextView textViewXpPoints;

        public ViewHolder() {
            boolean[] $jacocoInit = $jacocoInit();
            $jacocoInit[0] = true;
        }

        private static boolean[] $jacocoInit() {
            boolean[] $jacocoInit = $jacocoData;
            if ($jacocoInit == null) {
                $jacocoInit = Offline.getProbes(6389421222586675358L, "com/beltevex/Leaderboard/adapter/GlobalFragmentAdapter$ViewHolder", 1);
                $jacocoData = $jacocoInit;
            }
            return $jacocoInit;
        }
    }
}

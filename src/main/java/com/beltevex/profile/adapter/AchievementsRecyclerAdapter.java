/*
 * Backs a RecyclerView list of achievements, where each row shows a title, a description and an
 * icon picked from the title. The list is kept by reference as given to the constructor, and a
 * null list simply yields no rows.
 */
package com.beltevex.profile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.profile.model.AchievementModel;

import java.util.List;

public class AchievementsRecyclerAdapter extends RecyclerView.Adapter<AchievementsRecyclerAdapter.AchievementsViewHolder>{

    private List<AchievementModel> achievements;
    private Context mContext;

    public AchievementsRecyclerAdapter(Context context, List<AchievementModel> achievementModels) {
        mContext = context;
        achievements = achievementModels;
    }

    /**
     * Looks up the three row views once per inflated row, so binding a recycled row only sets
     * their contents.
     */
    static class AchievementsViewHolder extends RecyclerView.ViewHolder {
        private TextView achievementType;
        private TextView achievementDesc;
        private ImageView achievementImage;
        AchievementsViewHolder(View itemView) {
            super(itemView);
            achievementType = (TextView) itemView.findViewById(R.id.achievement_type);
            achievementDesc = (TextView) itemView.findViewById(R.id.achievement_desc);
            achievementImage = (ImageView) itemView.findViewById(R.id.achievement_image);
        }
    }

    @Override
    public AchievementsRecyclerAdapter.AchievementsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row root's layout params apply.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_achievements_item_view, parent, false);
        AchievementsViewHolder achievementsViewHolder = new AchievementsViewHolder(itemView);
        return achievementsViewHolder;
    }

    @Override
    public void onBindViewHolder(final AchievementsViewHolder achievementsViewHolder, final int position) {
        // Returning early on a null list is a second guard, since getItemCount already reports 0
        // rows in that case.
        if(achievementsViewHolder == null) {
            return;
        }
        if(achievements == null) {
            return;
        }

        // position always lies in 0..size-1 because the RecyclerView only asks for positions
        // within getItemCount().
        AchievementModel achievementModel = achievements.get(position);
        achievementsViewHolder.achievementType.setText(achievementModel.getTitle());
        achievementsViewHolder.achievementDesc.setText(achievementModel.getAchievementDescription());
        achievementsViewHolder.achievementImage.setImageDrawable(mContext.getResources().getDrawable(getAchievementIcon(achievementModel)));

    }

    /**
     * Matches the exact, case-sensitive title against five known names, and any other title gets
     * the consistent icon. For example, "Champion" maps to achievement_champion, but "champion"
     * falls to the default. The starting value 0 is always overwritten by one of the branches.
     */
    private int getAchievementIcon(AchievementModel achievementModel) {
        String title = achievementModel.getTitle();
        int iconId = 0;
        switch (title) {
            case "Consistent":
                iconId = R.drawable.achievement_consistent;
                break;
            case "Champion":
                iconId = R.drawable.achievement_champion;
                break;
            case "Defeater":
                iconId = R.drawable.achievement_defeater;
                break;
            case "Perfectionist":
                iconId = R.drawable.achievement_perfectionist;
                break;
            case "Time Hymn":
                iconId = R.drawable.achievement_timehymn;
                break;
            default:
                iconId = R.drawable.achievement_consistent;
                break;
        }
        return iconId;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        int size = 0;
        if(achievements != null) {
            size = achievements.size();
        }
        return size;
    }
}

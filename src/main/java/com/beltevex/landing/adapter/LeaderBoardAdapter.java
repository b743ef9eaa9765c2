/*
 * Binds UserLeaderBoardModel entries to list rows, keeping a ViewHolder in each row's tag so
 * recycled rows skip the findViewById lookups. Each row shows name, points, rank, level and
 * samurais conquered, plus a challenge button that is hidden for the current user. Tapping
 * challenge builds a Gmail compose intent for that row's email. If starting it throws, an
 * ErrorException with the mail-client-not-found id is created, thrown and caught, and its stack
 * trace is printed.
 */
package com.beltevex.landing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beltevex.R;
import com.beltevex.application.errorhandling.ErrorException;
import com.beltevex.level.model.UserLeaderBoardModel;

import java.util.ArrayList;

public class LeaderBoardAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<UserLeaderBoardModel> leaderBoardList;

    public LeaderBoardAdapter(ArrayList<UserLeaderBoardModel> leaderBoardList, Context context) {
        this.leaderBoardList = leaderBoardList;
        this.context = context;

    }

    @Override
    public int getCount() {
        return leaderBoardList.size();
    }

    @Override
    public Object getItem(int position) {
        return leaderBoardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come straight from the model, so they are only as stable and unique as getId
        // values are.
        return leaderBoardList.get(position).getId();
    }

    // all rows share one view type, so row views are recycled between positions
    @Override
    public int getViewTypeCount() {
        // ListView reads this when the adapter is attached and requires at least 1.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh;

        // A null view means no row can be reused; inflating with attachToRoot false leaves
        // attaching the row to the list view.
        if (view == null) {
            vh = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.item_leaderboard, parent, false);

            vh.tvName = (TextView) view.findViewById(R.id.user_leaderboard_name);
            vh.tvRank = (TextView) view.findViewById(R.id.user_leaderboard_rank);
            vh.tvPoints = (TextView) view.findViewById(R.id.user_leaderboard_points);
            vh.tvLevel = (TextView) view.findViewById(R.id.user_leaderboard_level);
            vh.tvSamuraiConquered = (TextView) view.findViewById(R.id.user_leaderboard_samurai_conquered);
            vh.btnChallenge = (Button) view.findViewById(R.id.user_leaderboard_challenge);


            view.setTag(vh);
        } else {
            // A recycled row already carries the holder stored by setTag when it was first
            // inflated.
            vh = (ViewHolder) view.getTag();
        }


        vh.tvName.setText(leaderBoardList.get(position).getName());
        vh.tvPoints.setText(String.valueOf(leaderBoardList.get(position).getPoints()));
        vh.tvRank.setText(String.valueOf(leaderBoardList.get(position).getRank()));

        // A null level name is shown as empty text so a recycled row does not keep the previous
        // user's level.
        if (leaderBoardList.get(position).getLevel_expert_name() != null) {
            vh.tvLevel.setText(leaderBoardList.get(position).getLevel_expert_name());
        } else {
            vh.tvLevel.setText("");
        }
        vh.tvSamuraiConquered.setText(String.valueOf(leaderBoardList.get(position).getSamurais_conquered()));
        // Visibility is set on every bind, since row views are recycled between users' rows.
        if (leaderBoardList.get(position).is_current_user()) {
            vh.btnChallenge.setVisibility(View.INVISIBLE);
        } else {
            vh.btnChallenge.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, replacing the old one, so a recycled button always
        // acts on the row at the captured position.
        vh.btnChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent sendMessage = new Intent(android.content.Intent.ACTION_VIEW);
                    sendMessage.setType("plain/text");
                    // The intent names the Gmail compose activity directly; if that app is absent,
                    // startActivity throws and the catch below handles it.
                    sendMessage.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");

                    String email = leaderBoardList.get(position).getEmail();
                    // Surrounding whitespace is trimmed; with a null email no EXTRA_EMAIL is added
                    // and only subject and text are set.
                    String emailId = email == null ? null : email.trim();
                    if (emailId == null) {
                    } else {
                        sendMessage.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailId});
                    }
                    sendMessage.putExtra(android.content.Intent.EXTRA_SUBJECT, "Challenge");
                    sendMessage.putExtra(android.content.Intent.EXTRA_TEXT, "I am challenging you to play this game");

                    context.startActivity(sendMessage);
                } catch (Exception e) {
                    try {
                        // The ErrorException is thrown and caught at once, so the only visible
                        // effect in this code is the printed stack trace.
                        throw new ErrorException(context, R.id.mail_client_not_found);
                    } catch (ErrorException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });

        return view;
    }

    static class ViewHolder {
        private TextView tvName;
        private TextView tvRank;
        private TextView tvPoints;
        private TextView tvLevel;
        private TextView tvSamuraiConquered;
        private Button btnChallenge;
    }
}

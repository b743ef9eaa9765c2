package com.beltevex.arena.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltevex.R;

/**
 * This class is responsible for handling level view. It contains
 * the number of logic to set values and manipulate the level view.
 *
 * This class is reusable by the what ever values are set by parent view.
 *
 * If logic needs to change in any scenario then only change here
 * anywhere.
 */
public class ArenaCustomLevelView extends RelativeLayout {

    private static final String TAG = ArenaCustomLevelView.class.getSimpleName();

    /**
     * These are the views which are used by this class
     */
    private ImageView playImage, lockImage, ninjaImage;
    private TextView points, levelName;
    private RelativeLayout parentArenaLevelView;

    /**
     * These are the flags to check whether to show
     * the given images or hide them
     */
    private boolean isPlayImageShown = false,
            isNinjaImageShown = false,
            isLockImageShown = false;

    private Context context;

    /**
     * Constructor to initialize views
     * @param context
     * @param attrs
     */
    public ArenaCustomLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views directly under this view, so
        // findViewById below can find them.
        inflater.inflate(R.layout.arena_custom_level_view, this);
        // Must run after inflate; before it the child views do not exist and every field would be
        // null.
        initViews();
    }

    /**
     * find views by their ids and initialize them.
     */
    private void initViews() {
        //find views
        playImage = (ImageView) findViewById(R.id.playImage);
        lockImage = (ImageView) findViewById(R.id.lockImage);
        ninjaImage = (ImageView) findViewById(R.id.ninjaImage);
        points = (TextView) findViewById(R.id.points);
        levelName = (TextView) findViewById(R.id.levelName);
        parentArenaLevelView = (RelativeLayout) findViewById(R.id.parentArenaLevelView);
    }

    /**
     * This method is responsible for set points to the points textview
     * @param unlockScore points to be set on
     */
    public void setUnlockPoints(final int unlockScore) {
        // String.valueOf is needed because setText(int) treats the number as a string resource id
        // rather than text to show.
        points.setText(String.valueOf(unlockScore));
    }

    /**
     * This method is responsible for set the level name to the level name text view
     * @param name name of level
     */
    public void setLevelName(final String name) {
        levelName.setText(name);
    }

    /**
     * This method return state of the play image is shown or not
     * @return play image state on or off
     */
    public boolean isPlayImageShown() {
        // Returns the last flag set through setPlayImageShown, not the image's real visibility; it
        // is false until that setter is called.
        return isPlayImageShown;
    }

    /**
     * This method is responsible to set the state to
     * play image
     * @param playImageShown state of the image whether to show
     *                       play image or hide
     */
    public void setPlayImageShown(boolean playImageShown) {
        // The flag and the view are updated together so the getter always matches what the setter
        // last applied.
        isPlayImageShown = playImageShown;
        if(isPlayImageShown) {
            this.playImage.setVisibility(VISIBLE);
        }else {
            // INVISIBLE keeps the play image's space in the layout, unlike the lock and ninja
            // images, which use GONE and give their space up.
            this.playImage.setVisibility(INVISIBLE);
        }
    }

    /**
     * This method is responsible to return the state to
     * ninja image is shown or not
     * @return ninja image state on or off
     */
    public boolean isNinjaImageShown() {
        return isNinjaImageShown;
    }

    /**
     * This method is responsible to set the state to
     * ninja image
     * @param ninjaImageShown state of the image whether to show
     *                       ninja image or hide
     */
    public void setNinjaImageShown(boolean ninjaImageShown) {
        isNinjaImageShown = ninjaImageShown;
        if(isNinjaImageShown) {
            this.ninjaImage.setVisibility(VISIBLE);
        }else {
            this.ninjaImage.setVisibility(GONE);
        }
    }

    /**
     * This method is responsible to return the state to
     * lock image is shown or not
     * @return lock image state on or off
     */
    public boolean isLockImageShown() {
        return isLockImageShown;
    }

    /**
     * This method is responsible to set the state to
     * lock image
     * @param isLockImageShown state of the image whether to show
     *                       lock image or hide
     */
    public void setLockImageShown(boolean isLockImageShown) {
        // The parameter has the same name as the field, so this. is what selects the field here.
        this.isLockImageShown = isLockImageShown;
        if(this.isLockImageShown) {
            this.lockImage.setVisibility(VISIBLE);
        }else {
            this.lockImage.setVisibility(GONE);
        }
    }
}

package com.beltevex.topics.controller;

import com.beltevex.Leaderboard.model.GlobalLeaderboardModel;
import com.beltevex.Leaderboard.model.SkillRankLeaderboardModel;
import com.beltevex.challengeOpponent.model.OpponentDataModel;
import com.beltevex.challengeOpponent.model.ParentOpponentDataModel;
import com.beltevex.topics.model.KnowledgeNuggetModel;
import com.beltevex.topics.model.SubTopicDataModel;
import com.beltevex.topics.model.TopicDataModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

/**
 * Case-insensitive substring filters over model lists. Both the field and the key are lowered with
 * toLowerCase in the default locale.
 */
public class Search {

    private static transient boolean[] $jacocoData;

    public Search() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    // Returns the matching items, or the whole list when nothing matches
    public static <E> List search(List<E> itemList,  String text) {
        // Only SubTopicDataModel and TopicDataModel items can match; items of any other type are
        // skipped. Their names must be non-null here, because a null name throws
        // NullPointerException.
        boolean[] $jacocoInit = $jacocoInit();

        List<E> filteredList = new ArrayList<>();
        $jacocoInit[1] = true;
        Iterator<E> it = itemList.iterator();

        $jacocoInit[2] = true;
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof SubTopicDataModel) {
                SubTopicDataModel strings = (SubTopicDataModel) item;
                $jacocoInit[3] = true;
                if (!strings.getName().toLowerCase().contains(text.toLowerCase())) {
                    $jacocoInit[4] = true;
                } else {
                    $jacocoInit[5] = true;
                    filteredList.add((E) strings);
                    $jacocoInit[6] = true;
                }
                $jacocoInit[7] = true;
            } else if (item instanceof TopicDataModel) {
                TopicDataModel strings = (TopicDataModel) item;
                $jacocoInit[9] = true;
                if (!strings.getName().toLowerCase().contains(text.toLowerCase())) {
                    $jacocoInit[10] = true;
                } else {
                    $jacocoInit[11] = true;
                    filteredList.add((E) strings);
                    $jacocoInit[12] = true;
                }
            } else {
                $jacocoInit[8] = true;
            }
            $jacocoInit[13] = true;
        }
        // With no match, the caller's own list object is returned rather than a copy. For example,
        // three sub topics searched for text that none of them contain gives back the same list
        // with all three.
        if (filteredList.size() != 0) {
            itemList = filteredList;
            $jacocoInit[14] = true;
        } else {
            $jacocoInit[15] = true;
        }

        $jacocoInit[16] = true;
        return itemList;
    }

    /**
     * Unlike search, this returns a new list that is empty when nothing matches. Topics with a
     * null name are skipped. key must be non-null; an empty key keeps every topic that has a name.
     */
    public static List<TopicDataModel> doSearchTopic(List<TopicDataModel> dataModels, String key) {
        boolean[] $jacocoInit = $jacocoInit();
        List<TopicDataModel> searchTopicList = new ArrayList<>();
        $jacocoInit[17] = true;
        Iterator<TopicDataModel> it = dataModels.iterator();
        $jacocoInit[18] = true;
        while (it.hasNext()) {
            TopicDataModel strings = it.next();
            $jacocoInit[19] = true;
            if (strings.getName() == null) {
                $jacocoInit[20] = true;
            } else if (!strings.getName().toLowerCase().contains(key.toLowerCase())) {
                $jacocoInit[21] = true;
            } else {
                $jacocoInit[22] = true;
                searchTopicList.add(strings);
                $jacocoInit[23] = true;
            }
            $jacocoInit[24] = true;
        }
        $jacocoInit[25] = true;
        return searchTopicList;
    }

    /**
     * Same rules as doSearchTopic, applied to sub topic names.
     */
    public static List<SubTopicDataModel> doSearchSubTopic(List<SubTopicDataModel> dataModels, String key) {
        boolean[] $jacocoInit = $jacocoInit();
        List<SubTopicDataModel> searchTopicList = new ArrayList<>();
        $jacocoInit[26] = true;
        Iterator<SubTopicDataModel> it = dataModels.iterator();
        $jacocoInit[27] = true;
        while (it.hasNext()) {
            SubTopicDataModel strings = it.next();
            $jacocoInit[28] = true;
            if (strings.getName() == null) {
                $jacocoInit[29] = true;
            } else if (!strings.getName().toLowerCase().contains(key.toLowerCase())) {
                $jacocoInit[30] = true;
            } else {
                $jacocoInit[31] = true;
                searchTopicList.add(strings);
                $jacocoInit[32] = true;
            }
            $jacocoInit[33] = true;
        }
        $jacocoInit[34] = true;
        return searchTopicList;
    }

    /**
     * Matches on the title rather than a name and has no null check, so every nugget must have a
     * non-null title.
     */
    public static List<KnowledgeNuggetModel> doSearchNugget(ArrayList<KnowledgeNuggetModel> dataModels, String key) {
        boolean[] $jacocoInit = $jacocoInit();
        List<KnowledgeNuggetModel> searchTopicList = new ArrayList<>();
        $jacocoInit[35] = true;
        Iterator<KnowledgeNuggetModel> it = dataModels.iterator();
        $jacocoInit[36] = true;
        while (it.hasNext()) {
            KnowledgeNuggetModel strings = it.next();
            $jacocoInit[37] = true;
            if (!strings.getTitle().toLowerCase().contains(key.toLowerCase())) {
                $jacocoInit[38] = true;
            } else {
                $jacocoInit[39] = true;
                searchTopicList.add(strings);
                $jacocoInit[40] = true;
            }
            $jacocoInit[41] = true;
        }
        $jacocoInit[42] = true;
        return searchTopicList;
    }

    /**
     * Same rules as doSearchTopic, applied to skill leaderboard names. It always returns a new
     * list.
     */
    public static ArrayList<SkillRankLeaderboardModel> doSearchSKillLeaderboard(ArrayList<SkillRankLeaderboardModel> dataModels, String key) {
        boolean[] $jacocoInit = $jacocoInit();
        ArrayList<SkillRankLeaderboardModel> searchTopicList = new ArrayList<>();
        $jacocoInit[43] = true;
        Iterator<SkillRankLeaderboardModel> it = dataModels.iterator();
        $jacocoInit[44] = true;
        while (it.hasNext()) {
            SkillRankLeaderboardModel strings = it.next();
            $jacocoInit[45] = true;
            if (strings.getName() == null) {
                $jacocoInit[46] = true;
            } else if (!strings.getName().toLowerCase().contains(key.toLowerCase())) {
                $jacocoInit[47] = true;
            } else {
                $jacocoInit[48] = true;
                searchTopicList.add(strings);
                $jacocoInit[49] = true;
            }
            $jacocoInit[50] = true;
        }
        $jacocoInit[51] = true;
        return searchTopicList;
    }

    /**
     * Same rules as doSearchTopic, applied to global leaderboard names.
     */
    public static ArrayList<GlobalLeaderboardModel> doSearchGlobalLeaderboard(ArrayList<GlobalLeaderboardModel> dataModels, String key) {
        boolean[] $jacocoInit = $jacocoInit();
        ArrayList<GlobalLeaderboardModel> searchTopicList = new ArrayList<>();
        $jacocoInit[52] = true;
        Iterator<GlobalLeaderboardModel> it = dataModels.iterator();
        $jacocoInit[53] = true;
        while (it.hasNext()) {
            GlobalLeaderboardModel strings = it.next();
            $jacocoInit[54] = true;
          if (strings.getName() == null) {
              $jacocoInit[55] = true;
          } else if (!strings.getName().toLowerCase().contains(key.toLowerCase())) {
              $jacocoInit[56] = true;
          } else {
              $jacocoInit[57] = true;
              searchTopicList.add(strings);
              $jacocoInit[58] = true;
          }
          $jacocoInit[59] = true;
        }
        $jacocoInit[60] = true;
        return searchTopicList;
    }

    /**
     * Builds a new parent model that holds only the opponents whose name contains key. Opponents
     * with a null name are skipped. Only the opponent list is set; no other field of the input is
     * carried over.
     */
    public static ParentOpponentDataModel doSearchOpponent(ParentOpponentDataModel parentOpponentDataModel, String key) {
        boolean[] $jacocoInit = $jacocoInit();
        ParentOpponentDataModel searchTopicList = new ParentOpponentDataModel();
        $jacocoInit[61] = true;
        List<OpponentDataModel> opponentDataModelList = new ArrayList<>();
        $jacocoInit[62] = true;
        // With no opponents, the returned model's opponent list is never set and keeps whatever
        // the default constructor leaves there.
        if (parentOpponentDataModel.getOpponentDataModels().size() <= 0) {
            $jacocoInit[63] = true;
        } else {
            $jacocoInit[64] = true;
            int i = 0;
            $jacocoInit[65] = true;
            while (i < parentOpponentDataModel.getOpponentDataModels().size()) {
                $jacocoInit[66] = true;
                if (((OpponentDataModel) parentOpponentDataModel.getOpponentDataModels().get(i)).getOpponentName() == null) {
                    $jacocoInit[67] = true;
                } else if (!((OpponentDataModel) parentOpponentDataModel.getOpponentDataModels().get(i)).getOpponentName().toLowerCase().contains(key.toLowerCase())) {
                    $jacocoInit[68] = true;
                } else {
                    $jacocoInit[69] = true;
                    OpponentDataModel opponentDataModelsTemp = (OpponentDataModel) parentOpponentDataModel.getOpponentDataModels().get(i);
                    $jacocoInit[70] = true;
                    opponentDataModelList.add(opponentDataModelsTemp);
                    $jacocoInit[71] = true;
                }
                i++;
                $jacocoInit[72] = true;
            }
            searchTopicList.setOpponentDataModels(opponentDataModelList);
            $jacocoInit[73] = true;
        }
        $jacocoInit[74] = true;

        return searchTopicList;
    }

    /**
     * Same lazy probe lookup as the other classes. The size 75 must be larger than every probe
     * index used above.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = Search.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(-1195936630207568098L, "com/beltevex/topics/controller/Search", 75);
            Search.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}

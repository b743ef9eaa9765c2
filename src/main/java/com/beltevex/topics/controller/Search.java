/*
 * Static helpers that filter model lists with a case-insensitive substring match of a key against
 * each item's name, or against a nugget's title. Each helper lowercases both the item text and the
 * key and keeps matching items in their original order. None of them changes its input. The topic,
 * sub-topic, leaderboard and opponent helpers skip items with a null name and give an empty result
 * when nothing matches. The generic search instead hands back the caller's own list when nothing
 * matches, and doSearchOpponent wraps its matches in a new ParentOpponentDataModel.
 */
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

public class Search {

    public Search() {
    }

    // Returns the matching items, or the whole list when nothing matches
    public static <E> List search(List<E> itemList,  String text) {

        List<E> filteredList = new ArrayList<>();
        Iterator<E> it = itemList.iterator();

        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof SubTopicDataModel) {
                SubTopicDataModel subTopicDataModel = (SubTopicDataModel) item;
                if (!subTopicDataModel.getName().toLowerCase().contains(text.toLowerCase())) {
                } else {
                    filteredList.add((E) subTopicDataModel);
                }
            } else if (item instanceof TopicDataModel) {
                TopicDataModel topicDataModel = (TopicDataModel) item;
                if (!topicDataModel.getName().toLowerCase().contains(text.toLowerCase())) {
                } else {
                    filteredList.add((E) topicDataModel);
                }
            }
        }
        // A non-empty result replaces the reference. An empty one leaves itemList pointing at the
        // caller's list, so the caller receives its own list object back.
        if (filteredList.size() != 0) {
            itemList = filteredList;
        }

        return itemList;
    }

    public static List<TopicDataModel> doSearchTopic(List<TopicDataModel> dataModels, String key) {
        List<TopicDataModel> searchTopicList = new ArrayList<>();
        Iterator<TopicDataModel> it = dataModels.iterator();
        while (it.hasNext()) {
            TopicDataModel topicDataModel = it.next();
            // Null names are skipped before toLowerCase is called. An empty key matches every
            // non-null name, because every string contains the empty string.
            if (topicDataModel.getName() == null) {
            } else if (!topicDataModel.getName().toLowerCase().contains(key.toLowerCase())) {
            } else {
                searchTopicList.add(topicDataModel);
            }
        }
        return searchTopicList;
    }

    public static List<SubTopicDataModel> doSearchSubTopic(List<SubTopicDataModel> dataModels, String key) {
        List<SubTopicDataModel> searchTopicList = new ArrayList<>();
        Iterator<SubTopicDataModel> it = dataModels.iterator();
        while (it.hasNext()) {
            SubTopicDataModel subTopicDataModel = it.next();
            if (subTopicDataModel.getName() == null) {
            } else if (!subTopicDataModel.getName().toLowerCase().contains(key.toLowerCase())) {
            } else {
                searchTopicList.add(subTopicDataModel);
            }
        }
        return searchTopicList;
    }

    /**
     * Uses the same case-insensitive substring test as the other helpers, but matches on getTitle.
     */
    public static List<KnowledgeNuggetModel> doSearchNugget(ArrayList<KnowledgeNuggetModel> dataModels, String key) {
        List<KnowledgeNuggetModel> searchTopicList = new ArrayList<>();
        Iterator<KnowledgeNuggetModel> it = dataModels.iterator();
        while (it.hasNext()) {
            KnowledgeNuggetModel knowledgeNuggetModel = it.next();
            if (!knowledgeNuggetModel.getTitle().toLowerCase().contains(key.toLowerCase())) {
            } else {
                searchTopicList.add(knowledgeNuggetModel);
            }
        }
        return searchTopicList;
    }

    public static ArrayList<SkillRankLeaderboardModel> doSearchSKillLeaderboard(ArrayList<SkillRankLeaderboardModel> dataModels, String key) {
        ArrayList<SkillRankLeaderboardModel> searchTopicList = new ArrayList<>();
        Iterator<SkillRankLeaderboardModel> it = dataModels.iterator();
        while (it.hasNext()) {
            SkillRankLeaderboardModel skillRankLeaderboardModel = it.next();
            if (skillRankLeaderboardModel.getName() == null) {
            } else if (!skillRankLeaderboardModel.getName().toLowerCase().contains(key.toLowerCase())) {
            } else {
                searchTopicList.add(skillRankLeaderboardModel);
            }
        }
        return searchTopicList;
    }

    public static ArrayList<GlobalLeaderboardModel> doSearchGlobalLeaderboard(ArrayList<GlobalLeaderboardModel> dataModels, String key) {
        ArrayList<GlobalLeaderboardModel> searchTopicList = new ArrayList<>();
        Iterator<GlobalLeaderboardModel> it = dataModels.iterator();
        while (it.hasNext()) {
            GlobalLeaderboardModel globalLeaderboardModel = it.next();
          if (globalLeaderboardModel.getName() == null) {
          } else if (!globalLeaderboardModel.getName().toLowerCase().contains(key.toLowerCase())) {
          } else {
              searchTopicList.add(globalLeaderboardModel);
          }
        }
        return searchTopicList;
    }

    public static ParentOpponentDataModel doSearchOpponent(ParentOpponentDataModel parentOpponentDataModel, String key) {
        // Only the opponent list is set on this new model. No other field of the input model is
        // carried over.
        ParentOpponentDataModel searchTopicList = new ParentOpponentDataModel();
        List<OpponentDataModel> opponentDataModelList = new ArrayList<>();
        // With an empty opponent list, setOpponentDataModels is never called, so the returned
        // model keeps whatever list its no-argument constructor leaves.
        if (parentOpponentDataModel.getOpponentDataModels().size() <= 0) {
        } else {
            int i = 0;
            // Walks the list by index, calling getOpponentDataModels for each access. The matching
            // elements themselves are added, not copies.
            while (i < parentOpponentDataModel.getOpponentDataModels().size()) {
                if (parentOpponentDataModel.getOpponentDataModels().get(i).getOpponentName() == null) {
                } else if (!parentOpponentDataModel.getOpponentDataModels().get(i).getOpponentName().toLowerCase().contains(key.toLowerCase())) {
                } else {
                    OpponentDataModel opponentDataModelsTemp = parentOpponentDataModel.getOpponentDataModels().get(i);
                    opponentDataModelList.add(opponentDataModelsTemp);
                }
                i++;
            }
            searchTopicList.setOpponentDataModels(opponentDataModelList);
        }

        return searchTopicList;
    }
}

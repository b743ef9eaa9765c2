/*
 * Callback reporting a clicked sub-topic by its topic position and its sub-topic position.
 */
package com.beltevex.topics.interfaces;

public interface OnSubTopicItemClickListener {

     void onSubTopicItemClicked(int topicPosition, int subTopicPosition);

}

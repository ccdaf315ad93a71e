/*
 * Builds a RewardItem from the first element of a JSON array. It returns null if the input is not
 * an array, is empty, or starts with a non-object.
 */
package ads.core

import dramerex.RewardItem

import com.google.gson.JsonElement

fun parseReward(rewardArray: JsonElement): RewardItem? {
    if (!rewardArray.isJsonArray) return null
    val rewardList = rewardArray.asJsonArray
    if (rewardList.isEmpty()) return null
    // Only the first element is read; any later rewards are ignored.
    val rewardElement = rewardList.get(0)
    if (!rewardElement.isJsonObject) return null
    val reward = rewardElement.asJsonObject
    val rewardType = ConfigFlags.getString(reward, "rb_type", "")
    val rewardAmount = ConfigFlags.getInt(reward, "rb_amount", 1)
    return RewardItem(rewardType, rewardAmount)
}

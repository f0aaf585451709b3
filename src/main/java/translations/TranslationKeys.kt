/*
 * Gives the fixed key strings, all under the rewards prefix, that translations are looked up by.
 */
package translations

/** Keys of the app's translated labels. */
object TranslationKeys {
    /**
     * Each function returns a constant, so changing a string means the matching translation entry
     * must change too.
     */
    fun points() = "rewards.points"
    fun redeem() = "rewards.redeem"
    fun earn() = "rewards.earn"
    fun copy() = "rewards.copy"
    fun copied() = "rewards.copied"
    fun redeemForLabel() = "rewards.redeem_for"
    fun earnMoreLabel() = "rewards.earn_more"
    fun freeShippingLabel() = "rewards.get_free_shipping"
    fun percentageLabel() = "rewards.get_reward_percentage"
    fun fixedAmountLabel() = "rewards.get_reward_currency"
    fun redeemInfo() = "rewards.redeem_info"
}

package utils

object RewardRules {
    object Keys {
        /** The title of the refer-a-friend reward. */
        fun referTitle() = "Refer a friend"

        fun birthdayRuleType() = "birthday"
    }
}

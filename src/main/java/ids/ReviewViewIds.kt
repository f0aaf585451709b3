package ids

/** The review card's name for views.ReviewViewIds. */
typealias ReviewViewIds = views.ReviewViewIds

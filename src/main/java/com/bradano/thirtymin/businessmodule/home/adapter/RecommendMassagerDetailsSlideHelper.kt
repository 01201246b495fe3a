package com.bradano.thirtymin.businessmodule.home.adapter

/** The recommended massagists' cards snap one at a time, as the promotion posters do. */
typealias RecommendMassagerDetailsSlideHelper = com.bradano.thirtymin.businessmodule.widget.CardScaleHelper

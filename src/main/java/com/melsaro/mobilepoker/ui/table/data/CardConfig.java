package com.melsaro.mobilepoker.ui.table.data;

/**
 * How a table draws its cards. A table holds one; the card views receive it with every card they
 * draw.
 */
public class CardConfig {
}

/*
 * Adds nothing of its own; it reads exactly like AnchorRankRes.
 */
package com.pelletia.maomeng.domain.response;

public class FindAnchorFishRes extends AnchorRankRes {
}

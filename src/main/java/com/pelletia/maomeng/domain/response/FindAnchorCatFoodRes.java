/*
 * Declares no members; it has exactly the shape of AnchorRankRes.
 */
package com.pelletia.maomeng.domain.response;

public class FindAnchorCatFoodRes  extends AnchorRankRes {
}

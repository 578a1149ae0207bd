/*
 * Declares no members, so it has exactly the dataCount and ShowItem list fields inherited from
 * ShowItemRes.
 */
package com.pelletia.maomeng.domain.response;

public class ShowSubscriptionRes extends ShowItemRes{
}

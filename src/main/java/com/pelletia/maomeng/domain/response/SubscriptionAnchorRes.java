/*
 * Declares no members, so it has only what it inherits from CommonResponse.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

public class SubscriptionAnchorRes extends CommonResponse {
}

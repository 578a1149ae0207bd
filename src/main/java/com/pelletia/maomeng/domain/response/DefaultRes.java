/*
 * Reply type with nothing added to CommonResponse, for calls whose reply carries no data list.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

public class DefaultRes extends CommonResponse {
}

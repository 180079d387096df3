/*
 * Holds the same kind of permission data as the V2 body, but one BookAuthorityDTO type serves both
 * the public and the private flags. The car service list and the other flags reuse the V2 nested
 * classes, so changes there affect both bodies.
 */
package com.beldarex.mixapp.network.res;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike V2, this outer class is not Serializable, though each of its parts is.
 */
public class GetCorporationAuthorityV3ResBody{
    public BookAuthorityDTO publicBookAuthority = new BookAuthorityDTO();
    public BookAuthorityDTO privateBookAuthority = new BookAuthorityDTO();
    public List<GetCorporationAuthorityV2ResBody.CarServiceProductInfoDTO> carServiceProducts = new ArrayList<>();
    public GetCorporationAuthorityV2ResBody.OtherAuthorityDTO otherAuthorityDTO = new GetCorporationAuthorityV2ResBody.OtherAuthorityDTO();

    public static class BookAuthorityDTO implements Serializable {
        public String domesticAirport = "0";
        public String internationalAirport = "0";
        public String domesticHotel = "0";
        public String internationalHotel = "0";
        public String train = "0";
        public String car = "0";
        public String hotelProtocol = "0";
    }
}

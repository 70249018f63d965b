/*
 * Parses sample JSON into catalog and user models with two Gson instances set up like the app's,
 * checking that the capitalised keys map to fields and that dates parse.
 */
package it.dalsarix.model.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;

import it.dalsarix.model.database.entity.Brands;
import it.dalsarix.model.database.entity.Country;
import it.dalsarix.model.database.entity.Deal;

/** The server models read from JSON with the Gson settings of the app's ApiCall / UserApiCall. */
public class ServerModelsJsonTest {

    /**
     * The catalog pattern has "sss" for seconds, yet it still reads the two-digit seconds in
     * "10:00:00". The year check below depends on that parse succeeding.
     */
    private final Gson catalogGson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:sss").create();
    private final Gson userGson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    @Test
    public void catalogModels() {
        Deal deal = catalogGson.fromJson("{\"Id\":5,\"Name\":\"Saldi\",\"Url\":\"/donna/saldi\",\"DepartmentId\":1,"
                + "\"ExpiryDate\":\"2030-06-01T10:00:00\",\"IsExpiryDateVisible\":true,\"Images\":[{\"Type\":\"banner_deal_A\",\"Url\":\"/d.png\"}]}", Deal.class);
        assertEquals(5, deal.getId());
        assertTrue(deal.getExpiryDateVisible());
        assertEquals("/d.png", deal.getImages().get(0).getImageUrlNotComplete());
        // The default time zone can't shift a June 2030 date into another year.
        Calendar c = Calendar.getInstance();
        c.setTime(deal.getExpiryDate());
        assertEquals(2030, c.get(Calendar.YEAR));

        List<Country> countries = catalogGson.fromJson("[{\"Country\":\"FR\",\"Description\":\"France\",\"Icon\":\"fr.svg\",\"Language\":\"fr\",\"AreaCode\":\"+33\"}]",
                new TypeToken<List<Country>>() {}.getType());
        assertEquals("FR", countries.get(0).getCountry());
        assertEquals("fr", countries.get(0).getLanguage());

        // Brands come grouped under an index letter, each group holding its own list of brands.
        List<Brands> brands = catalogGson.fromJson("[{\"Index\":\"A\",\"Brands\":[{\"Brand\":\"Alba\",\"BrandUrl\":\"alba\"}]}]",
                new TypeToken<List<Brands>>() {}.getType());
        assertEquals("alba", brands.get(0).getBrands().get(0).getBrandUrl());
    }

    @Test
    public void userModels() {
        UserKey key = userGson.fromJson("{\"UserToken\":\"t\",\"SessionId\":\"s\"}", UserKey.class);
        assertEquals("t", key.getUserToken());
        assertEquals("s", key.getSessionId());

        // The user keys mix Italian names with a lowercase "cellulare", and each one must still
        // reach its field.
        UserDetails details = userGson.fromJson("{\"UserId\":\"42\",\"Nome\":\"Ada\",\"Email\":\"ada@shop.example\","
                + "\"DataNascita\":\"1990-02-03T00:00:00\",\"cellulare\":\"3331234567\"}", UserDetails.class);
        assertEquals("42", details.getUserId());
        assertEquals("3331234567", details.getCellulare());
        assertEquals("ada@shop.example", details.getEmail());

        CreditCard card = userGson.fromJson("{\"MaskedPan\":\"4111********1111\",\"Brand\":\"VISA\",\"Month\":\"01\",\"Year\":\"2030\"}", CreditCard.class);
        assertEquals("VISA", card.getBrand());
        // valueOf needs the brand string to match an enum constant exactly; "VISA" allows at most
        // 16 characters.
        assertEquals(16, CreditCard.CreditCardType.valueOf(card.getBrand()).getMaxChars());
    }
}

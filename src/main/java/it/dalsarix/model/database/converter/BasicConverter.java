package it.dalsarix.model.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.dalsarix.model.database.entity.CatalogEntity;
import it.dalsarix.model.database.entity.CategoryDeal;
import it.dalsarix.model.database.sub_entity.Category;
import it.dalsarix.model.database.sub_entity.Image;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Converter generico
 */
public class BasicConverter {

    /**
     * String to list<Image>
     * @param value string
     * @return list images
     */
    @TypeConverter
    public static List<Image> imageByString(String value){
        // The anonymous TypeToken subclass keeps the generic element type. Passing List.class
        // instead would give LinkedTreeMap elements rather than Image objects.
        Type listType = new TypeToken<List<Image>>() {}.getType();
        // A null or empty string makes Gson return null, as does the text "null" written by
        // stringByImage for a null list.
        return new Gson().fromJson(value, listType);
    }

    /**
     * List<Image> to String
     * @param image image
     * @return string
     */
    @TypeConverter
    public static String stringByImage(List<Image> image){
        // Gson turns a null list into the text "null", not SQL NULL. Reading it back yields null
        // again.
        return new Gson().toJson(image);
    }

    /**
     * STring to list<Category>
     * @param value string
     * @return list category
     */
    @TypeConverter
    public static List<Category> listCategoryByString(String value){
        Type listType = new TypeToken<List<Category>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * String to list<CatalogEntity>
     * @param value string
     * @return List catalog entity
     */
    @TypeConverter
    public static List<CatalogEntity> listCatalogEntityByString(String value){
        Type listType = new TypeToken<List<CatalogEntity>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * List<CatalogEntity> to String
     * @param catalogEntity catalog entity
     * @return string
     */
    @TypeConverter
    public static String stringByListCatalogEntity(List<CatalogEntity> catalogEntity) {
        return new Gson().toJson(catalogEntity);
    }

    /**
     * list<Category> to String
     * @param category category
     * @return string
     */
    @TypeConverter
    public static String stringByListCategory(List<Category> category) {
        return new Gson().toJson(category);
    }

    /**
     * String to list<CategoryDeal>
     * @param value string
     * @return list category deal
     */
    @TypeConverter
    public static List<CategoryDeal> listCategoryDealByString(String value){
        Type listType = new TypeToken<List<CategoryDeal>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * list<CategoryDeal> to String
     * @param categoryDeal category deal
     * @return string
     */
    @TypeConverter
    public static String stringByListCategoryDeal(List<CategoryDeal> categoryDeal) {
        return new Gson().toJson(categoryDeal);
    }

    /**
     * String to List Int
     * @param value string
     * @return list int
     */
    @TypeConverter
    public List<Integer> listIntByString(String value){
        // These two are instance methods, unlike the static ones above, so Room needs an instance
        // of this class to call them.
        Type listType = new TypeToken<List<Integer>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    /**
     * List<Integer> to String
     * @param value int
     * @return String
     */
    @TypeConverter
    public String stringByListInt(List<Integer> value){
        return new Gson().toJson(value);
    }

}

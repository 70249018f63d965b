package it.dalsarix.model.database.entity;

/**
 * Categoria di un deal, convertita in JSON da BasicConverter. Nessun campo viene letto.
 */
public class CategoryDeal {
}

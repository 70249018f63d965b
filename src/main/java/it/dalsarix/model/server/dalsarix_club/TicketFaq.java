/*
 * Empty class declaring no fields or methods, so its instances carry no data.
 */
package it.dalsarix.model.server.dalsarix_club;

public class TicketFaq {
}

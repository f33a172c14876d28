package garveren.common.lib.edocument.models;

/**
 * Task   : PartyWrapper'da tarafa eşlik eden irtibat; irtibat bilgileri ile aynı yapıdadır
 */
public class Contact extends ContactDetails {
}

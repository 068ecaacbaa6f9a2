-- Current rows of the key group AHO/2/1/INTERES/USD (max 7), one expired row (99) and another currency (50).
insert into TGENERALTASAS (ctarifariotasa, cpersona_compania, cgrupobalance, categoria, cmoneda, secuencia, fhasta) values ('AHO', 2, '1', 'INTERES', 'USD', 3, timestamp '2999-12-31 00:00:00');
insert into TGENERALTASAS (ctarifariotasa, cpersona_compania, cgrupobalance, categoria, cmoneda, secuencia, fhasta) values ('AHO', 2, '1', 'INTERES', 'USD', 7, timestamp '2999-12-31 00:00:00');
insert into TGENERALTASAS (ctarifariotasa, cpersona_compania, cgrupobalance, categoria, cmoneda, secuencia, fhasta) values ('AHO', 2, '1', 'INTERES', 'USD', 99, timestamp '2020-01-01 00:00:00');
insert into TGENERALTASAS (ctarifariotasa, cpersona_compania, cgrupobalance, categoria, cmoneda, secuencia, fhasta) values ('AHO', 2, '1', 'INTERES', 'EUR', 50, timestamp '2999-12-31 00:00:00');

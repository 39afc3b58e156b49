CREATE TABLE region (id INT PRIMARY KEY, name VARCHAR(20));
CREATE TABLE customer (id INT PRIMARY KEY, name VARCHAR(20), region_id INT);
CREATE TABLE orders (id INT PRIMARY KEY, code VARCHAR(10), customer_id INT, status CHAR(1), amount DECIMAL(10, 2),
    create_date TIMESTAMP, modify_date TIMESTAMP, approve_date TIMESTAMP);
INSERT INTO region VALUES (1, 'North'), (2, 'South');
INSERT INTO customer VALUES (1, 'Ann', 1), (2, 'Bob', 2), (3, 'Cid', 1);
INSERT INTO orders VALUES
    (1, 'A1', 1, 'Y', 200, '2026-01-05 10:00:00', '2025-12-01 10:00:00', NULL),
    (2, 'A2', 1, 'Y', 150, '2025-11-01 10:00:00', '2026-01-10 10:00:00', '2025-12-20 10:00:00'),
    (3, 'A3', 2, 'N', 300, '2025-11-01 10:00:00', '2025-12-01 10:00:00', '2026-01-15 10:00:00'),
    (4, 'A4', 2, 'Y', 50, '2025-10-01 10:00:00', '2025-10-02 10:00:00', NULL),
    (5, 'A5', 3, 'Y', 20, '2026-02-01 10:00:00', '2026-02-01 10:00:00', '2026-02-01 10:00:00');
